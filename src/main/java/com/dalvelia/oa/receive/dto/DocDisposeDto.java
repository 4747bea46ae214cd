/*
 * Wraps one DocReceiveDto as the query object that DocDisposeService.getDocDisposePageList takes
 * for its paged list.
 */
package com.dalvelia.oa.receive.dto;

public class DocDisposeDto {
    private DocReceiveDto docReceiveDto;

    public DocReceiveDto getDocReceiveDto() {
        return docReceiveDto;
    }

    public void setDocReceiveDto(DocReceiveDto docReceiveDto) {
        this.docReceiveDto = docReceiveDto;
    }
}
