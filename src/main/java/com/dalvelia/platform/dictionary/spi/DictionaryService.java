package com.dalvelia.platform.dictionary.spi;

import java.util.List;

import com.dalvelia.platform.dictionary.domain.DictionaryOption;

/**
 * 数据字典（代码表），如 secrecy_level（密级）。
 */
public interface DictionaryService {

    /** 该字典的全部选项，按顺序。 */
    List<DictionaryOption> getOptionList(String dictCode);
}
