/*
 * Dictionary service built on GenericServiceTemplate, whose reflection picks DictionaryOption as
 * the entity class.
 */
package com.dalvelia.platform.dictionary.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;

public class DictionaryServiceImpl extends GenericServiceTemplate<DictionaryOption, String> implements DictionaryService {

    public List<DictionaryOption> getOptionList(String dictCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dictCode", dictCode);
        // For dictCode "secrecy_level" this returns every option of that dictionary in ascending
        // sort order, or an empty list when there are none.
        return findList("from DictionaryOption o where o.dictCode = :dictCode order by o.sort", params);
    }
}
