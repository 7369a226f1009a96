package dialog

/** Holder for the ads consent flow of a screen. */
class ConsentManager
