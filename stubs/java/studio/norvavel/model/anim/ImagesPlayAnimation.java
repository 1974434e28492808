// Replacement for the maker's library class studio.norvavel.model.anim.ImagesPlayAnimation, written from its callers in mainProgram.
package studio.norvavel.model.anim;

/** mainProgram only keeps a field of this type, never starts one, and stops it when set. */
public class ImagesPlayAnimation {
    /** Stops the play; with nothing ever started there is nothing to end. */
    public void stopPlay() {
    }
}
