package com.fenranor.panther.module.app.thread;

/**
 * Declares no members, so any type may implement it without adding methods.
 */
public interface ThreadContract {
}
