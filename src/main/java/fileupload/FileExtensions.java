/*
 * Holds fixed lists of image, audio and document extensions. Each list is exposed either as a List
 * or as a quoted, comma-separated string.
 */
package fileupload;

import java.util.Arrays;
import java.util.List;

public class FileExtensions
{
    private static String[] IMAGE_EXTENSIONS = {"jpg","jpeg","png","gif"};
    private static String[] AUDIO_EXTENSIONS = {"m4a","acc","mp3"};
    private static String[] DOCUMENT_EXTENSIONS = {"docx", "pdf","xlsx","pptx"};

    /**
     * Arrays.asList wraps the static array without copying it. set() on the returned list changes
     * the shared array, and add or remove throws UnsupportedOperationException.
     */
    public static List<String> getDocumentExtensions()
    {
        return Arrays.asList(DOCUMENT_EXTENSIONS);
    }

    /**
     * Wraps each extension in single quotes and puts commas only between entries, giving
     * 'docx','pdf','xlsx','pptx'.
     */
    public static String getDocumentExtensionsString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DOCUMENT_EXTENSIONS.length; i++)
        {
            String s = DOCUMENT_EXTENSIONS[i];
            sb.append("'");
            sb.append(s);
            sb.append("'");
            if (i < DOCUMENT_EXTENSIONS.length - 1)
            {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public static List<String> getImageExtensions()
    {
        return Arrays.asList(IMAGE_EXTENSIONS);
    }

    /**
     * Same format as the document string, giving 'jpg','jpeg','png','gif'.
     */
    public static String getImageExtensionsString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < IMAGE_EXTENSIONS.length; i++)
        {
            String s = IMAGE_EXTENSIONS[i];
            sb.append("'");
            sb.append(s);
            sb.append("'");
            if (i < IMAGE_EXTENSIONS.length - 1)
            {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public static List<String> getAudioExtensions()
    {
        return Arrays.asList(AUDIO_EXTENSIONS);
    }

    /**
     * Produces 'm4a','acc','mp3'; an empty array would give an empty string.
     */
    public static String getAudioExtensionsString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < AUDIO_EXTENSIONS.length; i++)
        {
            String s = AUDIO_EXTENSIONS[i];
            sb.append("'");
            sb.append(s);
            sb.append("'");
            if (i < AUDIO_EXTENSIONS.length - 1)
            {
                sb.append(",");
            }
        }

        return sb.toString();
    }
}
