/*
 * Wraps one DocReceiveDto as the query object that DocReadService.getDocReadPageList takes for its
 * paged list.
 */
package com.dalvelia.oa.receive.dto;

public class DocReadDto {
    private DocReceiveDto docReceiveDto;//收文职能

    public DocReceiveDto getDocReceiveDto() {
        return docReceiveDto;
    }

    public void setDocReceiveDto(DocReceiveDto docReceiveDto) {
        this.docReceiveDto = docReceiveDto;
    }
}
