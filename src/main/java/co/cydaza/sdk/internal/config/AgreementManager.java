/*
 * Keeps the user's Terms of Use state as two flags, accepted and shown, in a JSON file named
 * co.cydaza.sdk.agreement inside the app's shared_prefs directory. Each state method goes through
 * readInfoFile, which loads the file once into the info field and then serves that cached object.
 * Changes are made on that same object and written back by writeInfoFile under an exclusive file
 * lock. When no file exists yet, the flags come from the older preference keys. accept also
 * broadcasts to AgreementReceiver, which launches InitService.
 */
package co.cydaza.sdk.internal.config;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.cydaza.sdk.common.TermsStatus;
import co.cydaza.sdk.tools.time.SdkUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.FileLockInterruptionException;

import javax.inject.Singleton;

/**
 * This class manage setting/getting User Agreement state (accepted - true/false)
 *
 * internal, not for public use!
 *
 */
@Singleton
public final class AgreementManager {

    private static final AgreementManager instance = new AgreementManager();
    public static AgreementManager getInstance(){return instance;}

    /**
     * Cached file contents; null means not loaded yet. readInfoFile returns this very object, so a
     * caller that changes it changes what writeInfoFile serializes.
     */
    private AgreementInfoData info;
    /**
     * Check user agreement status (accepted/not accepted)
     * @return user agreement status
     */
    public boolean isAccepted(Context context){
        AgreementInfoData info = readInfoFile(context);
        if(info != null)
        {
            return info.isAgreementAccepted;
        }
        else
        {
            return false;
        }
    }

    public TermsStatus getStatus(Context context) {
        AgreementInfoData info = readInfoFile(context);
        // Accepted wins over shown: accepted=true gives ACCEPTED whatever shown holds,
        // accepted=false with shown=true gives SHOWN_NOT_ACCEPTED, and both false give
        // NOT_ACCEPTED.
        return info.isAgreementAccepted ? TermsStatus.ACCEPTED : info.isAgreementShowed ? TermsStatus.SHOWN_NOT_ACCEPTED : TermsStatus.NOT_ACCEPTED;
    }

    /**
     * Set user agreement status (accepted) and broadcast to the dependent subscribers
     * @param context
     */
    public void accept(Context context)
    {
        AgreementInfoData info = readInfoFile(context);
        // The file is rewritten only on the first acceptance, but the broadcast below goes out on
        // every call.
        if(!info.isAgreementAccepted)
        {
            info.isAgreementAccepted = true;
            writeInfoFile(context);
        }

        Intent intent = new Intent(context, AgreementReceiver.class);
        context.sendBroadcast(intent);
    }

    /**
     * Set user agreement state as "TermsOfUse has been shown"
     * @param context
     */
    public void markShown(Context context)
    {
        AgreementInfoData info = readInfoFile(context);
        info.isAgreementShowed = true;
        writeInfoFile(context);
    }

    public void invalidate(Context context){
        // Dropping the cache makes readInfoFile load the file again, picking up whatever was
        // written to it since it was cached.
        info = null;
        readInfoFile(context);
    }

    public void reject(Context context) {
        AgreementInfoData info = readInfoFile(context);
        info.isAgreementShowed = false;
        info.isAgreementAccepted = false;
        writeInfoFile(context);
    }

    private void writeInfoFile(Context context)
    {
        try {
            final File internalStorage = new File(getPrefsDir(context), "co.cydaza.sdk.agreement");

            // Opening this stream truncates the file before the lock is held; the exclusive lock
            // is taken on its channel.
            FileOutputStream outStream = new FileOutputStream(internalStorage);
            FileLock lock = null;
            while (lock == null) {
                try {
                    // lock() blocks until the file is free; an interrupted wait throws
                    // FileLockInterruptionException, and the loop pauses 10 ms and tries again.
                    lock = outStream.getChannel().lock();
                } catch (FileLockInterruptionException e) {
                    SdkUtils.pauseBriefly(10L);
                }
            }
            try {
                // A second writer, opened without append, so the JSON replaces the file; Gson
                // serializes the cached info field, not a local copy.
                FileWriter writer = new FileWriter(internalStorage, false);
                String jsonInfo = new Gson().toJson(info);
                writer.write(jsonInfo);
                writer.flush();
                writer.close();
            } finally {
                lock.release();
                outStream.close();
            }

        }
        catch (Exception e) {}
    }

    private AgreementInfoData readInfoFile(Context context)
    {
        if (info == null) {
            Log.d("AgreementInfo","readInfoFile()");
            try {
                final File internalStorage = new File(getPrefsDir(context), "co.cydaza.sdk.agreement");

                // No file yet: seed the flags from agreement_accepted and agreement_showed, both
                // defaulting to false, then create the file so later loads skip this path.
                if (!internalStorage.exists()) {
                    PrefsStore storage = new PrefsStore(context.getSharedPreferences("co.cydaza.sdk", Context.MODE_PRIVATE));
                    // for backward compatibility
                    info = new AgreementInfoData();
                    info.isAgreementAccepted = storage.getBoolean("agreement_accepted", false);
                    info.isAgreementShowed = storage.getBoolean("agreement_showed", false);

                    // info must be assigned before this call, because writeInfoFile serializes the
                    // field.
                    writeInfoFile(context);
                } else {

                    // rw to write lock the file
                    RandomAccessFile raf = new RandomAccessFile(internalStorage, "rw");

                    FileInputStream fis = new FileInputStream(internalStorage);
                    FileLock lock = null;
                    while (lock == null) {
                        try {
                            // Exclusive lock through the rw handle, so this read waits while
                            // another holder has the file; interrupted waits retry after 10 ms.
                            lock = raf.getChannel().lock();
                        } catch (FileLockInterruptionException e) {
                            SdkUtils.pauseBriefly(10L);
                        }
                    }

                    try {
                        FileReader reader = new FileReader(internalStorage);
                        BufferedReader bReader = new BufferedReader(reader);
                        StringBuilder contents = new StringBuilder();
                        String line;

                        while ((line = bReader.readLine()) != null) {
                            contents.append(line);
                            contents.append('\n');
                        }
                        reader.close();

                        String data = contents.toString();
                        Gson gson = new Gson();
                        // An empty file parses to null here, and the default object below then
                        // takes its place.
                        info = gson.fromJson(data, AgreementInfoData.class);
                        if (info != null) {
                            Log.d("AgreementInfo","readInfoFile(): AgreementAccepted: "+info.isAgreementAccepted);
                        }
                    }
                    finally {
                        lock.release();
                        fis.close();
                        raf.close();
                    }
                }
            } catch (Exception e) {}

            if(info==null)
            {
                info = new AgreementInfoData();
            }

        }
        return info;
    }

    private static File getPrefsDir(Context context) {
        // Built from the parent of getFilesDir(), so the file sits beside the app's
        // SharedPreferences files.
        File prefsDir = new File(context.getApplicationContext().getFilesDir().getParent(), "shared_prefs");
        if (!prefsDir.exists()) {
            prefsDir.mkdir();
        }
        return prefsDir;
    }


}
