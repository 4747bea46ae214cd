/*
 * Eager singleton that gives code without dependency injection access to the dictionaryService
 * bean.
 */
package com.dalvelia.platform.dictionary.context;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

/**
 * 不经注入取得字典服务（bean dictionaryService）。
 */
public final class DictionaryContext {
    private static final DictionaryContext INSTANCE = new DictionaryContext();

    private DictionaryContext() {
    }

    public static DictionaryContext getInstance() {
        return INSTANCE;
    }

    public DictionaryService getDictionaryService() {
        // Looks the bean up in the default context on every call, so the context must already be
        // started; nothing is cached.
        return (DictionaryService) ContextUtils.getDefaultContext().getBean("dictionaryService");
    }
}
