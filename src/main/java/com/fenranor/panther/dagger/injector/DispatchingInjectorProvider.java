package com.fenranor.panther.dagger.injector;

public interface DispatchingInjectorProvider {

    /**
     * The return type is bound to Object, so callers get no narrower type than that.
     */
    d.c.c_2<Object> getService();
}
