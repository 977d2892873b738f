/*
 * Generic paging wrapper with snake_case keys; deserialize it through a TypeToken so that list
 * holds T.
 */
package com.fenranor.api.dto;

import java.util.List;

public class UtilCMCC {
    public static class PagedResult<T> {
        public List<T> list;
        public long page_size;
        public long page;
        public long total;
        public long page_count;
    }
}
