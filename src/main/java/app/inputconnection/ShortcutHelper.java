/*
 * Static helpers that forward to ShortcutInfo.Builder, ShortcutManager and EditorInfo. Callers use
 * them to set shortcut fields, publish dynamic shortcuts and declare accepted content MIME types
 * from one place. Apart from the builder factory, each helper makes exactly one platform call or
 * field write and returns nothing, and noop does nothing at all.
 */
package app.inputconnection;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }

    /**
     * Rank orders shortcuts within the app's list, with lower values placed first.
     */
    public static void setShortcutRank(ShortcutInfo.Builder rank, int i) {
        rank.setRank(i);
    }

    public static void setShortcutIcon(ShortcutInfo.Builder icon, Icon icon2) {
        icon.setIcon(icon2);
    }

    public static void setShortcutExtras(ShortcutInfo.Builder extras, PersistableBundle persistableBundle) {
        extras.setExtras(persistableBundle);
    }

    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> list) {
        shortcutManager.addDynamicShortcuts(list);
    }

    public static void noop() {
    }

    public static void setShortcutLongLabel(ShortcutInfo.Builder longLabel, CharSequence charSequence) {
        // Sets the long label on this builder, replacing any earlier value.
        longLabel.setLongLabel(charSequence);
    }

    public static void setContentMimeTypes(EditorInfo contentMimeTypes, String[] strArr) {
        // Assigns the field directly, so the new array replaces any earlier one instead of merging
        // with it.
        contentMimeTypes.contentMimeTypes = strArr;
    }

    public static void setShortcutDisabledMessage(ShortcutInfo.Builder disabledMessage, CharSequence charSequence) {
        // Sets the disabled message on this builder.
        disabledMessage.setDisabledMessage(charSequence);
    }
}
