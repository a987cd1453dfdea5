package com.norvavio.excellentclass;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does the system's part of media sessions, which Robolectric leaves out: a controller's transport
 * controls and media button events reach the session they were made for, on the session's
 * callback handler, and the metadata a session publishes reaches its controllers, as the system's
 * media session service would pass them on. Use with
 * {@code @Config(shadows = {SessionRouting.Session.class, SessionRouting.Controller.class,
 * SessionRouting.Controls.class})}.
 */
public final class SessionRouting {
    private static final List<WeakReference<MediaSession>> SESSIONS = new CopyOnWriteArrayList<>();
    private static final List<WeakReference<Controller>> CONTROLLERS = new CopyOnWriteArrayList<>();
    private static final Map<MediaSession.Token, MediaMetadata> METADATA = new WeakHashMap<>();

    private SessionRouting() {
    }

    /** Keeps track of the sessions made, newest last. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            SESSIONS.add(new WeakReference<>(session));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            MediaSession.Token token = session.getSessionToken();
            METADATA.put(token, metadata);
            for (WeakReference<Controller> ref : CONTROLLERS) {
                Controller c = ref.get();
                if (c != null && c.controller.getSessionToken() == token) {
                    c.executeOnMetadataChanged(metadata);
                }
            }
        }
    }

    /** Media button events of a controller go to its session. */
    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            CONTROLLERS.add(new WeakReference<>(this));
            setMetadata(METADATA.get(token));
        }

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event);
            return dispatch(controller, "dispatchMediaButton", ClassParameter.from(Intent.class, intent));
        }
    }

    /** The transport controls the app uses go to the controller's session. */
    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject
        private MediaController.TransportControls controls;

        private MediaController controller() {
            return ReflectionHelpers.getField(controls, "this$0");
        }

        @Implementation
        protected void play() {
            dispatch(controller(), "dispatchPlay");
        }

        @Implementation
        protected void pause() {
            dispatch(controller(), "dispatchPause");
        }

        @Implementation
        protected void stop() {
            dispatch(controller(), "dispatchStop");
        }

        @Implementation
        protected void seekTo(long pos) {
            dispatch(controller(), "dispatchSeekTo", ClassParameter.from(long.class, pos));
        }

        @Implementation
        protected void skipToNext() {
            dispatch(controller(), "dispatchNext");
        }

        @Implementation
        protected void skipToPrevious() {
            dispatch(controller(), "dispatchPrevious");
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            dispatch(controller(), "dispatchPlayFromMediaId",
                    ClassParameter.from(String.class, mediaId), ClassParameter.from(Bundle.class, extras));
        }

        @Implementation
        protected void playFromUri(Uri uri, Bundle extras) {
            dispatch(controller(), "dispatchPlayFromUri",
                    ClassParameter.from(Uri.class, uri), ClassParameter.from(Bundle.class, extras));
        }
    }

    private static boolean dispatch(MediaController controller, String method, ClassParameter<?>... args) {
        MediaSession session = sessionOf(controller.getSessionToken());
        if (session == null) {
            return false;
        }
        ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
        all[0] = ClassParameter.from(MediaSessionManager.RemoteUserInfo.class,
                new MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        Process.myPid(), Process.myUid()));
        System.arraycopy(args, 0, all, 1, args.length);
        ReflectionHelpers.callInstanceMethod(session, method, all);
        return true;
    }

    private static MediaSession sessionOf(MediaSession.Token token) {
        for (WeakReference<MediaSession> ref : SESSIONS) {
            MediaSession s = ref.get();
            if (s != null && s.getSessionToken() == token) {
                return s;
            }
        }
        return null;
    }
}
