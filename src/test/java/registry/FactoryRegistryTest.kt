/*
 * Checks that FactoryRegistry refuses a second factory under a key that is already mapped unless
 * replacing is asked for, and that a refused register leaves the first factory in place.
 */
package registry

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.named
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class FactoryRegistryTest {

    private fun factory(value: String) = SingleInstanceFactory(
        BeanDefinition(named("_root_"), String::class, null, { value }, Kind.Singleton, emptyList())
    )

    @Test
    fun duplicateMappingIsRefusedUnlessReplaceIsAsked() {
        val registry = FactoryRegistry()
        val first = factory("first")
        val second = factory("second")
        registry.register("java.lang.String::_root_", first, false)
        // The third argument decides duplicates: false makes a repeated key throw
        // DefinitionOverrideException, and true on the next register swaps in second, so the map
        // holds exactly one entry.
        assertThrows(DefinitionOverrideException::class.java) { registry.register("java.lang.String::_root_", second, false) }
        assertSame(first, registry.factories["java.lang.String::_root_"])
        registry.register("java.lang.String::_root_", second, true)
        assertEquals(mapOf("java.lang.String::_root_" to second), registry.factories)
    }
}
