/*
 * Lets a presenter bind to and release a view of type T.
 */
package com.fenranor.panther.ui;

public interface PresenterView<T extends PresenterView2> {
    void attachView(T view);
    void detachView(T view);
}
