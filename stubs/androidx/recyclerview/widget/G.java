// Stand-in for the minified name `androidx.recyclerview.widget.G` of ItemTouchHelper.SimpleCallback
// (recyclerview 1.2.1) as the app uses it: rows swipe in the given directions and are not dragged; e is the
// minified onChildDraw, which subclasses override.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public class G extends ItemTouchHelper.SimpleCallback {
    public G(int swipeDirs) {
        super(0, swipeDirs);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        e(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /** onChildDraw */
    public void e(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
