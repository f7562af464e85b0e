/*
 * Maps supported file extensions to enum constants. Each constant carries a broad category that
 * tells images, documents and audio apart.
 */
package fileupload;

public enum  FileType {
    PDF(CommonFileType.DOCUMENT),
    DOCX(CommonFileType.DOCUMENT),
    PPTX(CommonFileType.DOCUMENT),
    XLSX(CommonFileType.DOCUMENT),
    JPEG(CommonFileType.IMAGE),
    JPG(CommonFileType.IMAGE),
    PNG(CommonFileType.IMAGE),
    GIF(CommonFileType.IMAGE),
    VOICE(CommonFileType.AUDIO),
    UNKNOWN(CommonFileType.NOT_SUPPORTED);

    public enum CommonFileType{
        IMAGE,
        DOCUMENT,
        AUDIO,
        NOT_SUPPORTED
    }

    private CommonFileType mCommonFileType;

    FileType(CommonFileType commonFileType){
        mCommonFileType = commonFileType;
    }

    public CommonFileType getCommonFileType(){
        return mCommonFileType;
    }

    /**
     * Matches only the exact lowercase strings listed. Anything else, including upper case such as
     * PDF, returns null rather than UNKNOWN, and a null extension throws NullPointerException from
     * the string switch. VOICE is never returned here.
     */
    public static FileType getFileTypeFromExtension(String extension)
    {
        switch (extension)
        {
            case "pdf":
                return PDF;
            case "docx":
                return DOCX;
            case "pptx":
                return PPTX;
            case "xlsx":
                return XLSX;
            case "jpg":
                return JPG;
            case "gif":
                return GIF;
            case "png":
                return PNG;
            case "jpeg":
                return JPEG;
        }
        return null;
    }
}
