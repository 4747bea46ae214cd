/*
 * Tests the document type pages of both versions, all run as user 2, and shows that types added on
 * one version are listed, edited and deleted through the other. add creates a type and reads it
 * back through a name search, so each test uses unique names to find only its own rows. Deletion
 * is checked both through the list and directly in the session, because deleted rows stay stored
 * with status 0.
 */
package com.dalvelia.oa.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.oa.receive.vo.DocType;

public class DocTypeActionTest extends ActionTestSupport {
    private static final String V1 = "/oa/documentreceive/docType_";
    private static final String V2 = "/oa/documentreceive/docTypeVersionTwoAction_";

    /**
     * Every test runs as user 2, which is why createPerson is expected to be "2".
     */
    @Before
    public void signInAsStaff() {
        signIn("2");
    }

    @SuppressWarnings("unchecked")
    private List<DocType> list(String prefix, String name) throws Exception {
        run(prefix + "list.action", "docType.docTypeName", name);
        return (List<DocType>) request.getAttribute("docTypeList");
    }

    private DocType add(String prefix, String name) throws Exception {
        run(prefix + "adding.action", "docType.docTypeName", name, "docType.docTypeDesc", "说明");
        // The unique name makes the first search hit the type just added.
        return list(prefix, name).get(0);
    }

    @Test
    public void addedTypeIsListedOnBothVersions() throws Exception {
        String name = unique("请示");
        DocType type = add(V1, name);
        assertEquals(Integer.valueOf(1), type.getDocTypeStatus());
        assertEquals("2", type.getCreatePerson().getUserId());
        // Added on V1 and found on V2, so both versions read the same stored types.
        assertEquals(1, list(V2, name).size());
    }

    @Test
    public void editingChangesNameAndUnknownIdFails() throws Exception {
        DocType type = add(V2, unique("通知"));
        String renamed = unique("通报");
        run(V1 + "editing.action", "docType.docTypeId", type.getDocTypeId(), "docType.docTypeName", renamed,
                "docType.docTypeDesc", "新说明");
        assertEquals("新说明", list(V1, renamed).get(0).getDocTypeDesc());
        // An unknown id makes editing fail and redirect to the list page.
        run(V1 + "editing.action", "docType.docTypeId", "unknown", "docType.docTypeName", "x");
        // The regex strips everything up to the last slash and from ".action" on, e.g.
        // "/oa/documentreceive/docType_list.action?x" gives "docType_list".
        assertEquals("docType_list", response.getRedirectedUrl().replaceAll(".*/|\\.action.*", ""));
        run(V1 + "list.action");
        // The failure message appears on the list run that follows the redirect.
        assertEquals("[修改公文类型失败！]", String.valueOf(findValueAfterExecute("actionMessages")));
    }

    @Test
    public void editAndDetailLoadTheTypeOrNothing() throws Exception {
        DocType type = add(V1, unique("函"));
        run(V1 + "edit.action", "id", type.getDocTypeId());
        assertEquals(type.getDocTypeName(), ((DocType) findValueAfterExecute("docType")).getDocTypeName());
        // An empty id loads no type, leaving docType null.
        run(V2 + "detail.action", "id", "");
        assertNull(findValueAfterExecute("docType"));
    }

    @Test
    public void deleteRemovesSelectedTypesSoftly() throws Exception {
        String name = unique("纪要");
        DocType a = add(V1, name + "a");
        DocType b = add(V2, name + "b");
        // Ids are comma separated and may mix types added on either version.
        run(V2 + "delete.action", "deleteIds", a.getDocTypeId() + "," + b.getDocTypeId());
        // Searching by the shared name part finds neither type, since deletion only sets the
        // status to 0 and the row stays, as the next check shows.
        assertTrue(list(V1, name).isEmpty());
        assertEquals(Integer.valueOf(0), ((DocType) session.get(DocType.class, b.getDocTypeId())).getDocTypeStatus());
    }
}
