/*
 * Plain mutable bean for four path strings: check front, back, thumbnail and a metadata path.
 * Every field starts null, and nothing here checks that a path exists.
 */
package app.deposit5;

/**
 * Holder for check and thumbnail paths
 */

public class ImagePaths
{
    private String frontPath;
    private String backPath;
    private String thumbPath;
    private String metaPath;

    public String getBackPath()
    {
        return backPath;
    }

    public String getFrontPath()
    {
        return frontPath;
    }

    public String getThumbPath()
    {
        return thumbPath;
    }

    public String getMetaPath()
    {
        return metaPath;
    }

    /**
     * Setters accept null, and the getters then return it unchanged.
     */
    public void setBackPath(String backPath)
    {
        this.backPath = backPath;
    }

    public void setFrontPath(String frontPath)
    {
        this.frontPath = frontPath;
    }

    public void setThumbPath(String thumbPath)
    {
        this.thumbPath = thumbPath;
    }

    public void setMetaPath(String metaPath)
    {
        this.metaPath = metaPath;
    }
}
