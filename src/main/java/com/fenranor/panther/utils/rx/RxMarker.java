package com.fenranor.panther.utils.rx;

/**
 * 标记接口。
 */
public interface RxMarker {
}
