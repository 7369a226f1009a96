/*
 * Wires the app's Koin graph: repositories, the bitmap handler and the API client are built once
 * as singletons, and each screen's view model is created with them. Every get() is resolved by its
 * parameter's type, so each type must be registered exactly once.
 */
package ixvelio.app.remove.di

import anime.result.AnimeResultViewModel
import gallery.ImagePickerViewModel
import gk.ApiClient
import hk.AnimeRepository
import hk.BitmapHandler
import hk.SubscriptionRepository
import home.HomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { BitmapHandler(androidContext()) }
    single { AnimeRepository(androidContext()) }
    single { SubscriptionRepository(androidContext()) }
    single { ApiClient.create(androidContext()) }
    viewModel { HomeViewModel(androidContext()) }
    viewModel { AnimeResultViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { anime.effects.ui.EffectSelectionViewModel(get(), get(), androidContext(), get(), get()) }
    viewModel { ImagePickerViewModel(get(), get(), androidContext(), get()) }
    // get() supplies the BitmapHandler, SubscriptionRepository, ApiCall and AnimeRepository by
    // type, and androidContext() fills the Context slot.
    viewModel { ixvelio.app.remove.screen.enhance.EnhanceImageViewModel(get(), get(), androidContext(), get(), get()) }
}
