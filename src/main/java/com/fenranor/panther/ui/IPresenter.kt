package com.fenranor.panther.ui

/** The names the meeting menu uses for the presenter and view contracts. */
typealias IPresenter<T> = PresenterView<T>

typealias IView = PresenterView2
