/*
 * Thin static wrappers around Android notification-channel, job-scheduling and binder calls, plus
 * two java.time conversions. Each one passes its arguments unchanged to a single platform
 * constructor or method. The class holds no state, so the calls can come in any order, and the
 * channel setters B, D, r and t work on any NotificationChannel, such as one built by A, a, b or
 * e.
 */
package com.google.firebase.heartbeatinfo;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class Api26Helper {
    /**
     * Uses the same fixed id that c looks up and that e builds with a caller-given name, so all
     * three refer to one channel only while the literals match.
     */
    public static NotificationChannel A() {
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", 3);
    }

    public static void B(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void D(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel a() {
        return new NotificationChannel("restored_OS_notifications", "Restored", 2);
    }

    /**
     * The parameter order differs from the constructor: importance comes first here but is passed
     * last.
     */
    public static NotificationChannel b(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel c(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel e(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static NotificationChannelGroup f(String id, String name) {
        return new NotificationChannelGroup(id, name);
    }

    public static JobWorkItem g(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static IBinder h(JobServiceEngine jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    /**
     * ISO_LOCAL_DATE drops the time of day, so two values on the same calendar day format to the
     * same string.
     */
    public static String k(LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime n(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * Passing null as the sound clears it, while t sets a sound; both leave the audio attributes
     * null.
     */
    public static void r(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void t(NotificationChannel notificationChannel, Uri uri) {
        notificationChannel.setSound(uri, null);
    }

    public static void y(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
