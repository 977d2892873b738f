// Stand-in for the panel's device manager (another app, which manages the panels; not rebuilt): a
// plain service that takes the registration code DMClientService sends it and answers through the
// intents DMClientService takes: a code of stubs/resources/devicemanager.json registers with that
// entry's number and password (REGISTER_SUCCESS); any other code is refused (REGISTER_FAIL).
package com.fenranor.devicemanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenranor.panther.model.app.login.RegisterState;
import com.fenranor.panther.service.background.DMClientService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DeviceManagerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String code = intent.getStringExtra(DMClientService.EXTRA_MESSAGE);
        JsonObject entry = code == null ? null : codes().getAsJsonObject(code);
        Intent answer = new Intent(this, DMClientService.class).putExtra(DMClientService.EXTRA_REGISTER_STATE,
                (entry == null ? RegisterState.REGISTER_FAIL : RegisterState.REGISTER_SUCCESS).name());
        if (entry != null) answer.putExtra(DMClientService.EXTRA_REGISTER_INFO, entry.toString());
        startService(answer);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The registration codes it knows: code -> the details it registers with, keyed as RegisterInfo. */
    private static JsonObject codes() {
        try (Reader in = new InputStreamReader(DeviceManagerService.class.getResourceAsStream("/devicemanager.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("codes");
        } catch (IOException e) {
            throw new IllegalStateException("devicemanager.json", e);
        }
    }
}
