package com.fenranor.panther.ui.widgets;

/**
 * Reports a new position as float x and y coordinates.
 */
public interface OnPositionChangedListener {
    void onPositionChanged(float x, float y);
}
