package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dralevan.MobileBanking.R;
import com.dralevan.player.ui.exoplayer.ExoPlayerActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Signed in, the savings account's video card shows the video that the bank's video service names, with its
 * poster, and a tap plays it in the video player, which loads its stream from the service.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void savingsVideo() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Online Savings");
        // The savings account's video card: the video's name and length, as the video service gives them.
        StartApp.waitFor("How surprise savings work");
        StartApp.waitFor("01:34");
        // Its thumbnail: the poster that the video service gives and serves.
        byte[] poster = Base64.getDecoder().decode(localserver.ServerState.content().get("videoPosterPng").getAsString());
        ImageView thumbnail = StartApp.top().findViewById(R.id.videopreview_thumbnail_view);
        assertEquals(BitmapFactory.decodeByteArray(poster, 0, poster.length).getPixel(0, 0),
                ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0));
        View card = StartApp.top().findViewById(R.id.videopreview_card_layout);
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight() * 2), true);
        StartApp.idle(500);
        StartApp.picture("video-card");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.videopreview_card_layout));
        Activity host = StartApp.follow();
        assertEquals(ExoPlayerActivity.class, host.getClass());
        // The player in its host takes the video's stream from the service: its playlist, 1:34 long.
        PlayerView view = host.findViewById(R.id.player_view);
        for (int i = 0; i < 80 && (view.getPlayer() == null || !(view.getPlayer().getCurrentManifest() instanceof HlsManifest)); i++) {
            StartApp.idle(250);
        }
        Player player = view.getPlayer();
        assertTrue(String.valueOf(player), player != null && player.getCurrentManifest() instanceof HlsManifest);
        String stream = ((HlsManifest) player.getCurrentManifest()).mediaPlaylist.baseUri;
        assertTrue(stream, stream.contains("/videos/6122646003001/"));
        assertEquals(94_000, player.getDuration());
        assertEquals(1, localserver.ServerState.video("6122646003001").get("plays").getAsInt());
        // Its mute control silences it. While it plays, its controls hide after a few seconds, as on a device; a user
        // taps the video to bring them back.
        if (!host.findViewById(R.id.exo_mute).isShown()) {
            view.performClick();
            StartApp.idle(100);
        }
        StartApp.tap(host.findViewById(R.id.exo_mute));
        assertEquals(0f, ((com.google.android.exoplayer2.SimpleExoPlayer) player).getVolume(), 0f);
        StartApp.picture("video-player");
    }
}
