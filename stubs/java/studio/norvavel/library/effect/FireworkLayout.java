// Replacement for the maker's library class studio.norvavel.library.effect.FireworkLayout: mainProgram only declares a field of this type.
package studio.norvavel.library.effect;

import android.content.Context;
import android.widget.FrameLayout;

public class FireworkLayout extends FrameLayout {

    public FireworkLayout(Context context) {
        super(context);
    }
}
