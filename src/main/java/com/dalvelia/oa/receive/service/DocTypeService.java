/*
 * Declares the service for DocType records keyed by String ids, adding paged and full listing,
 * save, update, delete and query-string listing.
 */
package com.dalvelia.oa.receive.service;

import com.dalvelia.oa.receive.vo.DocType;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface DocTypeService extends GenericBasicService<DocType, String> {
    List<DocType> getDocTypePageList(PageSortModel pageSortModel, DocType docType, Map<String,Object> params);

    /**
     * Returns all types without paging or filter parameters.
     */
    List<DocType> getDocTypeAll();

    void saveDocType(DocType docType);

    void updateDocType(DocType docType);

    /**
     * Takes both an entity and a String of ids.
     */
    void deleteDocType(DocType docType, String ids);

    List<DocType> listOnly(String hql, Map<String, Object> params);

}
