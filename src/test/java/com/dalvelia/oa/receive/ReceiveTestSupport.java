package com.dalvelia.oa.receive;

import java.util.List;

import org.junit.Before;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocType;

/** Registers received documents through the 收文 pages for the tests of the later stages. */
public abstract class ReceiveTestSupport extends ActionTestSupport {
    protected static final String NS = "/oa/documentreceive/";
    protected String typeId;

    @Before
    @SuppressWarnings("unchecked")
    public void signInAndMakeType() throws Exception {
        signIn("2");
        String name = unique("来文");
        run(NS + "docTypeVersionTwoAction_adding.action", "docType.docTypeName", name);
        run(NS + "docTypeVersionTwoAction_list.action", "docType.docTypeName", name);
        typeId = ((List<DocType>) request.getAttribute("docTypeList")).get(0).getDocTypeId();
    }

    /** Registers a document through the given docReceive prefix and returns it, or null when refused. */
    protected DocReceive register(String prefix, String name, String disposeWay, String readyPerson, String... more)
            throws Exception {
        String[] params = { "docReceiveDto.docReceive.docName", name, "docReceiveDto.docReceive.docIndex", name,
                "docReceiveDto.docReceive.docType.docTypeId", typeId, "docReceiveDto.docReceive.docLevel", "2",
                "docReceiveDto.docReceive.disposeWay", disposeWay, "docReceiveDto.docReady.readyPerson.userId", readyPerson };
        String[] all = new String[params.length + more.length];
        System.arraycopy(params, 0, all, 0, params.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        run(prefix + "adding.action", all);
        List<DocReceive> list = receives(prefix, name);
        return list.isEmpty() ? null : doc(list.get(0).getDocId());
    }

    /** A document registered on v1 by user 2 and sent to 拟办 by user 3. */
    protected DocReceive register() throws Exception {
        return register(NS + "docReceive_", unique("收文"), "0", "3");
    }

    @SuppressWarnings("unchecked")
    protected List<DocReceive> receives(String prefix, String name) throws Exception {
        run(prefix + "list.action", "docReceiveDto.docReceive.docName", name);
        return (List<DocReceive>) findValueAfterExecute("docReceiveList");
    }

    protected DocReceive doc(String docId) {
        session.clear();
        return session.get(DocReceive.class, docId);
    }
    /** The first id that the HQL query with parameter id finds. */
    protected String find(String hql, String id) {
        session.clear();
        return (String) session.createQuery(hql).setParameter("id", id).setMaxResults(1).uniqueResult();
    }
}
