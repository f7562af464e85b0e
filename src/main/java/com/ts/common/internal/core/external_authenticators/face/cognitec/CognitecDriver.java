/*
 * Wraps the Cognitec face SDK as a challenge driver that turns a camera YUV frame into an
 * enrollment byte array. Creating the driver starts loadConfiguration. That step extracts the
 * bundled models archive into app storage on a background thread when the target folder is absent,
 * writes a config file pointing at that folder, and builds a Configuration. The resulting future
 * is cached and shared by every later enroll2 call. enroll2 waits on it, converts the frame to a
 * rotated SDK image, requires a face and both eyes, and enrolls the annotated image. One static
 * instance is created by init and read through getInstance.
 */
package com.ts.common.internal.core.external_authenticators.face.cognitec;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cognitec.jfrsdk.AnnotatedImage;
import com.cognitec.jfrsdk.ConfigFileEditor;
import com.cognitec.jfrsdk.Configuration;
import com.cognitec.jfrsdk.EnrollmentProcessor;
import com.cognitec.jfrsdk.EyesFinder;
import com.cognitec.jfrsdk.FaceFinder;
import com.cognitec.jfrsdk.Image;
import com.cognitec.jfrsdk.ImageFactory;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.core.utils.SettableFuture;
import com.ts.common.internal.core.utils.TransformFuture;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import driver.ChallengeDriver;
import transmit.log.Logger;

/**
 * <p>Cognitec FRSDK driver.</p>
 * Extracts the models and loads the configuration when created.
 */
@SuppressWarnings("WeakerAccess")
public class CognitecDriver extends ChallengeDriver
{

    /**
     * Driver instance.
     */
    private static CognitecDriver instance;

    /**
     * Holder for configuration.
     */
    private SettableFuture<Configuration> configurationHolder;

    private final static String TAG = Logger.tagFor(CognitecDriver.class);

    /**
     * Creates an instance
     *
     * @param context    android context
     * @param initFuture completed once the configuration is loaded
     */
    CognitecDriver(final Context context, final SettableFuture<Boolean> initFuture)
    {
        super(context);
        // Starting the load here means extraction and config parsing are already under way before
        // the first enroll2. The init future only mirrors the outcome: true on success, or the
        // same exception on failure.
        loadConfiguration().addListener(new ListenableFuture.CompletionListener<Configuration>()
        {
            @Override
            public void onFailure(Throwable exception)
            {
                initFuture.setException(exception);
            }

            @Override
            public void onComplete(Configuration result)
            {
                try
                {
                    initFuture.set(true);
                }
                catch (Throwable e)
                {
                    initFuture.setException(e);
                }
            }
        });
    }

    /**
     * Returns one shared future for the whole driver life. The first call builds the chain from
     * models path to config file to Configuration, and later calls, including enroll2, reuse that
     * chain instead of extracting again.
     */
    private SettableFuture<Configuration> loadConfiguration()
    {
        // The lock keeps two concurrent first calls from both starting an extraction and replacing
        // each other's future.
        synchronized (this)
        {
            if (configurationHolder == null)
            {
                final SettableFuture<String> modelsPathHolder = new SettableFuture<>();
                final String path = getContext().getFilesDir() + "/cognitec";
                // The folder's existence alone is taken as proof that the models were extracted
                // earlier. When it exists, the path is published at once and no archive is read.
                if (!new File(path).exists())
                {
                    (new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Throwable decompressionException;
                            try
                            {
                                // Extraction runs on its own thread, so the caller gets the future
                                // back right away and waits for the models only through it.
                                InputStream is = getContext().getAssets().open("models.zip", AssetManager.ACCESS_STREAMING);
                                ZipInputStream zis = new ZipInputStream(is);
                                ZipEntry ze;
                                while ((ze = zis.getNextEntry()) != null)
                                {
                                    Logger.debug(TAG, "Unzipping " + ze.getName());
                                    Logger.debug(TAG, "into: " + path + "/" + ze.getName());
                                    // Directory entries are only created and skipped, and a failed
                                    // mkdirs aborts the whole extraction through the catch below.
                                    if (ze.isDirectory())
                                    {
                                        File newDir = new File(path + "/" + ze.getName());
                                        if (!newDir.mkdirs())
                                        {
                                            throw new RuntimeException("failed to create folder:" + path + "/" + ze.getName());
                                        }
                                        continue;
                                    }
                                    // Each file entry is copied in chunks of up to 2048 bytes
                                    // until read reports no more data for that entry.
                                    byte[] buffer = new byte[2048];
                                    FileOutputStream fileOutputStream = new FileOutputStream(path + "/" + ze.getName());
                                    for (int count; (count = zis.read(buffer, 0, buffer.length)) > 0; )
                                    {
                                        fileOutputStream.write(buffer, 0, count);
                                    }
                                    zis.closeEntry();
                                    fileOutputStream.close();
                                }
                                zis.close();
                                decompressionException = null;
                            }
                            catch (Throwable t)
                            {
                                decompressionException = t;
                            }

                            // Every outcome of the extraction settles the future, either with the
                            // path or with a wrapped cause. Without this, the configuration future
                            // and anything waiting on it would never complete.
                            try
                            {
                                if (decompressionException == null)
                                {
                                    modelsPathHolder.set(path);
                                }
                                else
                                {
                                    modelsPathHolder.setException(new RuntimeException("failed to decompress models", decompressionException));
                                }
                            }
                            catch (InterruptedException ex)
                            {
                                Logger.warnWithThrowable(TAG, "models decompression operation interrupted", ex);
                            }

                        }
                    })).start();
                }
                else
                {
                    try
                    {
                        modelsPathHolder.set(path);
                    }
                    catch (InterruptedException e)
                    {
                        Logger.warnWithThrowable(TAG, "models folder check interrupted", e);
                    }
                }
                // The transform runs only once the models path is known. It writes the config file
                // and parses it, and a failure at either step fails the configuration future that
                // both the constructor and enroll2 wait on.
                configurationHolder = new TransformFuture<>(modelsPathHolder, new TransformFuture.Transformer<String, Configuration>()
                {
                    @Override
                    public Configuration apply(String fromValue) throws Exception
                    {
                        File configPath = writeConfigFile(fromValue);
                        // The Configuration is built from the file just written, so it sees the
                        // real models folder in place of the template's placeholder.
                        return new Configuration(new FileInputStream(configPath));
                    }
                });
            }
        }
        return configurationHolder;
    }

    /**
     * Get instance of the driver.
     *
     * @return driver instance
     */
    public static CognitecDriver getInstance()
    {
        return instance;
    }

    /**
     * Initialized driver with the given context.
     *
     * @param context    given android context
     * @param initFuture completed once the driver is ready
     */
    public static void init(Context context, SettableFuture<Boolean> initFuture)
    {
        // A second call throws instead of replacing the instance, so the challenge's getDriver
        // keeps returning the first driver.
        if (instance != null)
        {
            throw new RuntimeException("Double initialization of Cognitec driver");
        }
        instance = new CognitecDriver(context, initFuture);
    }

    /**
     * Copies the asset template named by a string resource into files/frsdk/etc/frsdk.cfg, setting
     * the FRSDK.Substitutions.INSTALLDIR key to the extraction folder. Returns the written file.
     */
    private File writeConfigFile(String modelsPath) throws Exception
    {
        final Context context = getContext();
        String templateFileName = context.getString(R.string._TS_faceauth_cognitec_frsdk_template_file_name);
        final InputStream configTemplate = context.getAssets().open(templateFileName, AssetManager.ACCESS_STREAMING);
        File configPath = new File(context.getFilesDir() + "/frsdk/etc/frsdk.cfg");
        File folder = configPath.getParentFile();
        // An exception from mkdirs is rethrown only when the folder still does not exist
        // afterwards.
        try
        {
            folder.mkdirs();
        }
        catch (Exception e)
        {
            if (!folder.exists())
            {
                throw e;
            }
        }
        ConfigFileEditor.setValue(new InputStreamReader(configTemplate), new OutputStreamWriter(new FileOutputStream(configPath)), "FRSDK.Substitutions.INSTALLDIR", modelsPath);
        return configPath;

    }

    /**
     * Finds face and eyes of face in the given image.
     *
     * @param configuration Cognitec configuration
     * @param image         image
     * @return AnnotatedImage which contains found face and its eyes
     * @throws Exception when no face or not both eyes are found
     */
    private AnnotatedImage findFaceAndEyes(Configuration configuration, ImageSamplerView.YuvFrame image) throws Exception
    {
        // transform ImageSampling image to Cognitec image
        Image iImage = toSdkImage(image);

        // find face on profiled image
        FaceFinder face_finder = new FaceFinder(configuration);
        EyesFinder eyes_finder = new EyesFinder(configuration);
        // Only the first face location is used for eye finding, and an empty or null result ends
        // the attempt before any eye search.
        ArrayList<FaceFinder.Location> face_locations = face_finder.find(iImage, 0.2f, 0.5f);
        if ((face_locations == null) || (face_locations.isEmpty()))
        {
            throw new Exception("No face was found in the image");
        }
        EyesFinder.Location eye0 = new EyesFinder.Location();
        EyesFinder.Location eye1 = new EyesFinder.Location();
        EyesFinder.Result result = eyes_finder.find(iImage, face_locations.get(0), eye0, eye1);
        // Enrollment needs both eye positions, so one missing eye rejects the frame just like a
        // missing face.
        if (!result.getIsFoundEye0() || !result.getIsFoundEye1())
        {
            throw new Exception("At least one eye of the face was not found");
        }
        AnnotatedImage annotatedImage = new AnnotatedImage(iImage, eye0, eye1);

        return annotatedImage;
    }

    /**
     * Converts YUV frame to Cognitec compatible SDK image.
     *
     * @param yuvFrame yuvFrame to be converted.
     * @return Cognitec compatible SDK Image.
     */
    private Image toSdkImage(ImageSamplerView.YuvFrame yuvFrame)
    {
        // Treats the frame bytes as NV21 with getWidth3 by getHeight3 dimensions. The whole frame
        // is JPEG-compressed at quality 100, so the SDK decodes a full-size image.
        YuvImage yuvImage = new YuvImage(yuvFrame.getBytes(), ImageFormat.NV21, yuvFrame.getWidth3(), yuvFrame.getHeight3(), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, yuvFrame.getWidth3(), yuvFrame.getHeight3()), 100, baos);
        // Rotates the decoded image by 270 degrees before face finding, so detection runs on the
        // rotated orientation rather than on the raw sensor layout.
        return ImageFactory.createRotated(
                ImageFactory.create(baos.toByteArray()), ImageFactory.Rotation.ROTATION_270);
    }

    @Override
    public ListenableFuture<byte[]> enroll2(final ImageSamplerView.YuvFrame image)
    {
        // Chains on the shared configuration future: if the models or config failed to load, every
        // enrollment future fails with that same cause without touching the frame.
        return new TransformFuture<>(loadConfiguration(), new TransformFuture.Transformer<Configuration, byte[]>()
        {
            @Override
            public byte[] apply(Configuration fromValue) throws Exception
            {
                // A new processor and new finders are created on each call from the one shared
                // Configuration, so no SDK object other than the configuration is kept between
                // enrollments.
                EnrollmentProcessor enroller = new EnrollmentProcessor(fromValue);
                AnnotatedImage annotatedImage = findFaceAndEyes(fromValue, image);

                // perform enrollment on captured annotated image
                return enroller.enroll(annotatedImage).toByteArray();
            }
        });
    }
}
