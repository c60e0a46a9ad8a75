/*
 * Handles a popup menu click by passing the stored name and the clicked item to AndroidInterface
 * for kind 0 or to InflateView otherwise, and returns that handler's boolean, which tells
 * PopupMenu whether the click was consumed.
 */
package in.dortarix.hypersdk.core;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    // Selects which owner handles the click.
    public final int kind;
    public final Object owner;
    public final String name;

    public MenuItemClickListener(String name, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem input) {
        switch (this.kind) {
            case 0  : return AndroidInterface.onPopupMenuItemClick((AndroidInterface) this.owner, this.name, input);
            default : return InflateView.onMenuItemSelected((InflateView) this.owner, this.name, input);
        }
    }
}
