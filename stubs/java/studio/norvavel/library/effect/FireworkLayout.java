// Replacement for the maker's library class studio.norvavel.library.effect.FireworkLayout: mainProgram only declares a field of this type.
package studio.norvavel.library.effect;

public class FireworkLayout {
}
