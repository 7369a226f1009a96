/*
 * Parses literal JSON with a plain Gson instance into the app's data models and compares the
 * results with constructed values, so each snake_case key must reach the right constructor field.
 * It also checks what missing keys give: save_image_local reads as off, styles stays null, and the
 * unset RestyleConfig field is null.
 */
package ixvelio.app.remove.data

import com.google.gson.Gson
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.network.model.AnimeImageResponse
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelsJsonTest {

    private val gson = Gson()

    /**
     * Reified T lets callers name the model only in the type argument.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, T::class.java)

    @Test
    fun configsMapTheirFieldsAndLocalSavingDefaultsToOff() {
        val config = parse<RemoveObjectConfig>("""{"save_image_local":true,"standard_dimension":1000,"high_dimension":2000,"pro_dimension":4000}""")
        assertEquals(RemoveObjectConfig(true, 1000, 2000, 4000), config)
        assertTrue(config.getSaveImageLocalEnable())
        // An empty object leaves the flag unset, and getSaveImageLocalEnable reads that as false,
        // the same as the default config.
        assertFalse(parse<RemoveObjectConfig>("{}").getSaveImageLocalEnable())
        assertFalse(RemoveObjectConfig.default.getSaveImageLocalEnable())
        assertEquals(RestyleConfig(720, null), parse<RestyleConfig>("""{"free_dimension":720}"""))
    }

    @Test
    fun serverResponsesMapOntoTheModels() {
        val styles = parse<RestyleEffectsResponse>("""{"styles":[{"name":"Ink","style_id":"ink","category":"Classic","is_premium":true,"thumbnail_url":"t","run_config":"c"}]}""")
        // Effect's constructor order differs from the key order: name, thumbnail, premium, style
        // id, category, run config.
        assertEquals(listOf(Effect("Ink", "t", true, "ink", "Classic", "c")), styles.styles)
        assertNull(parse<RestyleEffectsResponse>("{}").styles)
        // Lists map in order, with box as four ints and png as strings.
        assertEquals(AdditionFaceResponse(1, listOf(0, 0, 4, 4), listOf("a", "b")), parse<AdditionFaceResponse>("""{"face_id":1,"box":[0,0,4,4],"png":["a","b"]}"""))
        assertEquals(
            AnimeResponse("in", listOf("out"), listOf(AnimeImageResponse("data", "out"))),
            parse<AnimeResponse>("""{"image_id":"in","output_images_ids":["out"],"output_images":[{"image":"data","image_id":"out"}]}"""),
        )
        assertEquals(AnimeVideoResponse("in", "http://host/v.mp4"), parse<AnimeVideoResponse>("""{"image_id":"in","output_video_url":"http://host/v.mp4"}"""))
    }
}
