/*
 * Holds one quote row as strings: QL_Id and QL_QId both get the quotes table id, QL_CatId gets its
 * category, and QL_Quotes gets the stored text.
 */
package com.database.database;

/**
 * One quote of the shipped database. QL_Quotes may hold simple HTML.
 */
public class Pojo {

    private String QL_Id;
    private String QL_Quotes;
    private String QL_CatId;
    /**
     * getAllQuotesList fills this with the same id as QL_Id.
     */
    private String QL_QId;

    public String getQL_Id() {
        return QL_Id;
    }

    public void setQL_Id(String QL_Id) {
        this.QL_Id = QL_Id;
    }

    public String getQL_Quotes() {
        return QL_Quotes;
    }

    public void setQL_Quotes(String QL_Quotes) {
        this.QL_Quotes = QL_Quotes;
    }

    public String getQL_CatId() {
        return QL_CatId;
    }

    public void setQL_CatId(String QL_CatId) {
        this.QL_CatId = QL_CatId;
    }

    public String getQL_QId() {
        return QL_QId;
    }

    public void setQL_QId(String QL_QId) {
        this.QL_QId = QL_QId;
    }
}
