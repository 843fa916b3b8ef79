/*
 * Mutable holder for one list row: a title, an image resource id and a second title, set in the
 * constructor and changeable later through setters.
 */
package com.solreno.dgks;

public class ChildItem {
    private int MarkerImgId;
    private String title;
    private String title1;

    /**
     * Argument order is title, image id, second title.
     */
    public ChildItem(String title , int MarkerImgId ,String title1) {
        this.title = title;
        this.MarkerImgId =MarkerImgId;
        this.title1 = title1;
    }

    public int getMarkerImgId()
    {
        return MarkerImgId;
    }
    public String getTitle()
    {
        return title;
    }
    public String getTitle1()
    {
        return title1;
    }

    public void setMarkerImgId(int cimgId)
    {
        this.MarkerImgId=cimgId;
    }
    public void setTitl1(String ctitle1)
    {
        this.title1=ctitle1;
    }
    public void setTitle(String ctitle) {
        this.title=ctitle;
    }
}
