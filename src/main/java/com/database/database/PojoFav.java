/*
 * Carries favorite rows between the Favorite table and the screens as four unchecked strings. The
 * full constructor builds a row to store, and the one-argument constructor builds a key to remove
 * by.
 */
package com.database.database;

/**
 * One row of the Favorite table: the quote's id, text and category, and FQL_QId, the key that
 * favorites are looked up and removed by.
 */
public class PojoFav {

    private String FQL_Id;
    private String FQL_Quotes;
    private String FQL_CatId;
    private String FQL_QId;

    public PojoFav() {
    }

    /**
     * The arguments map in order to FQL_Id, FQL_Quotes, FQL_CatId and FQL_QId. DatabaseTest passes
     * ("1", "one", "1", "q1"), so the first and last need not match.
     */
    public PojoFav(String qid, String quotes, String catid, String qlid) {
        this.FQL_Id = qid;
        this.FQL_Quotes = quotes;
        this.FQL_CatId = catid;
        this.FQL_QId = qlid;
    }

    // Enough to remove a favorite, which goes by FQL_QId alone.
    public PojoFav(String qlid) {
        this.FQL_QId = qlid;
    }

    public String getFQL_Id() {
        return FQL_Id;
    }

    public void setFQL_Id(String FQL_Id) {
        this.FQL_Id = FQL_Id;
    }

    public String getFQL_Quotes() {
        return FQL_Quotes;
    }

    public void setFQL_Quotes(String FQL_Quotes) {
        this.FQL_Quotes = FQL_Quotes;
    }

    public String getFQL_CatId() {
        return FQL_CatId;
    }

    public void setFQL_CatId(String FQL_CatId) {
        this.FQL_CatId = FQL_CatId;
    }

    public String getFQL_QId() {
        return FQL_QId;
    }

    public void setFQL_QId(String FQL_QId) {
        this.FQL_QId = FQL_QId;
    }
}
