// Stand-in for com.evrebex.maxhub.mau.hal.api.IHALApiManager, the API of the panel's hardware service
// (a device, not rebuilt). This plain stand-in keeps the device's state in memory (the public fields,
// which a test may arrange or read), each get...Api() being a view over it with the members the Rx
// wrappers call; a setter stores its value and calls the registered listeners. Reached through
// IHALSessionHandler.Stub.getApiManager().
package com.evrebex.maxhub.mau.hal.api;

import android.content.res.Configuration;
import android.os.Build;

import com.evrebex.maxhub.mau.hal.api.entity.ActiveInfo;
import com.evrebex.maxhub.mau.hal.api.entity.DeviceModel;
import com.evrebex.maxhub.mau.hal.api.entity.DeviceVersion;
import com.evrebex.maxhub.mau.hal.api.entity.HotspotInfo;
import com.evrebex.maxhub.mau.hal.api.entity.InputSource;
import com.evrebex.maxhub.mau.hal.api.entity.InputSourceState;
import com.evrebex.maxhub.mau.hal.api.entity.MicroPhoneInfo;
import com.evrebex.maxhub.mau.hal.api.entity.TouchInfo;
import com.evrebex.maxhub.mau.hal.api.entity.TouchType;
import com.evrebex.maxhub.mau.hal.api.listener.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class IHALApiManager {

    /** Type of the home source (the panel's own system), which is always there. */
    public static final int HOME_SOURCE_TYPE = 1;

    // sound
    public float volume = 50f;
    public boolean mute;
    // inputs: the home source, then whatever plugInputSource() reports
    public final List<InputSource> inputSources =
            new CopyOnWriteArrayList<>(Collections.singletonList(new InputSource("HOME", HOME_SOURCE_TYPE, true, true)));
    public String currentSourceId = "HOME";
    // picture
    public float brightness = 50f, contrast = 50f, backlight = 100f, sharpness = 50f;
    public boolean autoBacklight;
    public final List<String> pictureModes = new ArrayList<>(Arrays.asList("standard", "vivid", "soft"));
    public String pictureMode = "standard";
    public final List<String> colorTemperatures = new ArrayList<>(Arrays.asList("cool", "standard", "warm"));
    public String colorTemperature = "standard";
    // screen, touch, pen, ports, power
    public boolean screenOn = true, touchLock, penDetect, touchOutDeviceMode, standbyPowerSupply;
    public boolean cameraTrackSupported = true, cameraTrack;
    public int multiPenMode, usbOutMode, touchType = Configuration.TOUCHSCREEN_FINGER;
    public String language = Locale.getDefault().toLanguageTag();
    // 5G hotspot
    public boolean hotspotEnable, hotspotHide, hotspotReady = true;
    public String ssid = "", bssid = "02:00:00:00:00:00", hotspotPassword = "", beaconData = "";
    public String countryCode = Locale.getDefault().getCountry();
    // identity, activation, versions, upgrades
    public String sn = Build.SERIAL, activationCode;
    public boolean activated;
    public long demoExpiration;
    public String otaKey = "", touchOtaKey = "", touchVersion = "", hotspotVersion = "", microPhoneVersion = "";
    public int logoMaxWidth = 1920, logoMaxHeight = 1080;
    public final List<String> logoFormats = new ArrayList<>(Arrays.asList("png", "jpg", "bmp"));
    public String bootLogo;
    public final Map<String, String> factoryProperties = Collections.synchronizedMap(new HashMap<>());
    /** The last power or reset command, e.g. "reboot", "shutdown 30", "reset". */
    public String lastCommand;

    final List<IHALVolumeChangeListener> volumeListeners = new CopyOnWriteArrayList<>();
    final List<IHALInputSourceChangeListener> inputSourceListeners = new CopyOnWriteArrayList<>();
    final List<IHALLanguageChangeListener> languageListeners = new CopyOnWriteArrayList<>();
    final List<IHALPenDetectChangeListener> penDetectListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureAutoBacklightStateChangeListener> autoBacklightListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureBacklightChangeListener> backlightListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureBrightnessChangeListener> brightnessListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureColorTemperatureChangeListener> colorTemperatureListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureContrastChangeListener> contrastListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureModeChangeListener> pictureModeListeners = new CopyOnWriteArrayList<>();
    final List<IHALPictureSharpnessChangeListener> sharpnessListeners = new CopyOnWriteArrayList<>();
    final List<IHALScreenListener> screenListeners = new CopyOnWriteArrayList<>();
    final List<IHALTouchLockChangeListener> touchLockListeners = new CopyOnWriteArrayList<>();
    final List<IHALUpgradeListener> deviceUpgradeListeners = new CopyOnWriteArrayList<>();
    final List<IHALUpgradeListener> touchUpgradeListeners = new CopyOnWriteArrayList<>();
    final List<IHALHotspotChangeListener> hotspotListeners = new CopyOnWriteArrayList<>();
    final List<IHotspot5GDeviceStateChangedListener> hotspotDeviceListeners = new CopyOnWriteArrayList<>();

    private static <L> boolean tell(List<L> listeners, Consumer<L> call) {
        listeners.forEach(call);
        return true;
    }

    /** The hardware's side: a cable plugged in or pulled out, or a signal found or lost, on one input. */
    public void plugInputSource(InputSource source) {
        InputSource old = findSource(source.getId());
        if (old != null) {
            inputSources.remove(old);
        }
        inputSources.add(source);
        if (old == null || old.isConnected() != source.isConnected()) {
            tell(inputSourceListeners, l -> l.onConnectChange(source.getId(), source.isConnected()));
        }
        if (old == null || old.isSignal() != source.isSignal()) {
            tell(inputSourceListeners, l -> l.onSignalChange(source.getId(), source.isSignal()));
        }
    }

    private InputSource findSource(String id) {
        for (InputSource source : inputSources) {
            if (source.getId().equals(id)) {
                return source;
            }
        }
        return null;
    }

    public VolumeApi getVolumeApi() { return new VolumeApi(); }
    public InputSourceApi getInputSourceApi() { return new InputSourceApi(); }
    public LanguageApi getLanguageApi() { return new LanguageApi(); }
    public PictureBrightnessApi getPictureBrightnessApi() { return new PictureBrightnessApi(); }
    public PictureContrastApi getPictureContrastApi() { return new PictureContrastApi(); }
    public PictureBacklightApi getPictureBacklightApi() { return new PictureBacklightApi(); }
    public PictureAutoBacklightApi getPictureAutoBacklightApi() { return new PictureAutoBacklightApi(); }
    public PictureSharpnessApi getPictureSharpnessApi() { return new PictureSharpnessApi(); }
    public PictureModeApi getPictureModeApi() { return new PictureModeApi(); }
    public PictureColorTemperatureApi getPictureColorTemperatureApi() { return new PictureColorTemperatureApi(); }
    public ScreenApi getScreenApi() { return new ScreenApi(); }
    public TouchLockApi getTouchLockApi() { return new TouchLockApi(); }
    public PenDetectApi getPenDetectApi() { return new PenDetectApi(); }
    public MultiPenApi getMultiPenApi() { return new MultiPenApi(); }
    public DeviceTouchOutModeApi getDeviceTouchOutModeApi() { return new DeviceTouchOutModeApi(); }
    public UsbOutApi getUsbOutApi() { return new UsbOutApi(); }
    public PowerManagerApi getPowerManagerApi() { return new PowerManagerApi(); }
    public CameraTrackApi getCameraTrackApi() { return new CameraTrackApi(); }
    public Hotspot5GApi getHotspot5GApi() { return new Hotspot5GApi(); }
    public Hotspot5GBeaconApi getHotspot5GBeanconApi() { return new Hotspot5GBeaconApi(); }
    public Hotspot5GDeviceApi getHotspot5GDeviceApi() { return new Hotspot5GDeviceApi(); }
    public HotspotSecretApi getHotspotSecretApi() { return new HotspotSecretApi(); }
    public HotspotLocationApi getHotspotLocationApi() { return new HotspotLocationApi(); }
    public HotspotResetApi getHotspotResetApi() { return new HotspotResetApi(); }
    public HotspotUpgradeApi getHotspotUpgradeApi() { return new HotspotUpgradeApi(); }
    public MicroPhoneUpgradeApi getMicroPhoneUpgradeApi() { return new MicroPhoneUpgradeApi(); }
    public TouchUpgradeApi getTouchUpgradeApi() { return new TouchUpgradeApi(); }
    public DeviceUpgradeApi getDeviceUpgradeApi() { return new DeviceUpgradeApi(); }
    public DeviceActivateApi getDeviceActivateApi() { return new DeviceActivateApi(); }
    public CommandApi getCommandApi() { return new CommandApi(); }
    public CommandApi getDeviceResetApi() { return new CommandApi(); }
    public BrandApi getBrandApi() { return new BrandApi(); }
    public BootLogoApi getBootLogoApi() { return new BootLogoApi(); }
    public FactoryApi getFactoryApi() { return new FactoryApi(); }

    public class VolumeApi {
        public void registerVolumeChangeListener(IHALVolumeChangeListener l) { volumeListeners.add(l); }
        public void unregisterVolumeChangeListener(IHALVolumeChangeListener l) { volumeListeners.remove(l); }
        public float getVolume() { return volume; }
        public boolean setVolume(float v) { volume = v; return tell(volumeListeners, l -> l.onVolumeChange(v)); }
        public boolean isMute() { return mute; }
        public boolean setMute(boolean m) { mute = m; return tell(volumeListeners, l -> l.onMuteChange(m)); }
    }

    public class InputSourceApi {
        public void registerInputSourceChangeListener(IHALInputSourceChangeListener l) { inputSourceListeners.add(l); }
        public void unregisterInputSourceChangeListener(IHALInputSourceChangeListener l) { inputSourceListeners.remove(l); }
        public List<InputSource> getSourceList() { return new ArrayList<>(inputSources); }

        public boolean setCurrentSourceId(String id) {
            if (findSource(id) == null) {
                return false;
            }
            currentSourceId = id;
            return tell(inputSourceListeners, l -> l.onCurrentSourceChange(id));
        }

        public InputSourceState getCurrentSourceState() {
            InputSource current = findSource(currentSourceId);
            return new InputSourceState(currentSourceId, current != null && current.isSignal());
        }

        public boolean inExternalInputSource() {
            InputSource current = findSource(currentSourceId);
            return current != null && current.getType() != HOME_SOURCE_TYPE;
        }
    }

    public class LanguageApi {
        public void registerHALLanguageChangeListener(IHALLanguageChangeListener l) { languageListeners.add(l); }
        public void unregisterHALLanguageChangeListener(IHALLanguageChangeListener l) { languageListeners.remove(l); }
        public String getLanguage() { return language; }
        public boolean setLanguage(String code) { language = code; return tell(languageListeners, l -> l.onLanguageChange(code)); }
    }

    public class PictureBrightnessApi {
        public void registerPictureBrightnessListener(IHALPictureBrightnessChangeListener l) { brightnessListeners.add(l); }
        public void unregisterPictureBrightnessListener(IHALPictureBrightnessChangeListener l) { brightnessListeners.remove(l); }
        public boolean isSupport() { return true; }
        public float getBrightness() { return brightness; }
        public boolean setBrightness(float v) { brightness = v; return tell(brightnessListeners, l -> l.onBrightnessChange(v)); }
    }

    public class PictureContrastApi {
        public void registerPictureContrastListener(IHALPictureContrastChangeListener l) { contrastListeners.add(l); }
        public void unregisterPictureContrastListener(IHALPictureContrastChangeListener l) { contrastListeners.remove(l); }
        public boolean isSupport() { return true; }
        public float getContrast() { return contrast; }
        public boolean setContrast(float v) { contrast = v; return tell(contrastListeners, l -> l.onContrastChange(v)); }
    }

    public class PictureBacklightApi {
        public void registerPictureBacklightListener(IHALPictureBacklightChangeListener l) { backlightListeners.add(l); }
        public void unregisterPictureBacklightListener(IHALPictureBacklightChangeListener l) { backlightListeners.remove(l); }
        public float getBacklight() { return backlight; }
        public boolean setBacklight(float v) { backlight = v; return tell(backlightListeners, l -> l.onBacklightChange(v)); }
    }

    public class PictureAutoBacklightApi {
        public void registerPictureAutoBacklightListener(IHALPictureAutoBacklightStateChangeListener l) { autoBacklightListeners.add(l); }
        public void unregisterPictureAutoBacklightListener(IHALPictureAutoBacklightStateChangeListener l) { autoBacklightListeners.remove(l); }
        public boolean isAutoBacklight() { return autoBacklight; }
        public boolean setAutoBacklight(boolean v) { autoBacklight = v; return tell(autoBacklightListeners, l -> l.onAutoBacklightChange(v)); }
    }

    public class PictureSharpnessApi {
        public void registerHALPictureChangeListener(IHALPictureSharpnessChangeListener l) { sharpnessListeners.add(l); }
        public void unregisterHALPictureChangeListener(IHALPictureSharpnessChangeListener l) { sharpnessListeners.remove(l); }
        public float getSharpness() { return sharpness; }
        public boolean setSharpness(float v) { sharpness = v; return tell(sharpnessListeners, l -> l.onSharpnessChange(v)); }
    }

    public class PictureModeApi {
        public void registerHALPictureModeChangeListener(IHALPictureModeChangeListener l) { pictureModeListeners.add(l); }
        public void unregisterHALPictureModeChangeListener(IHALPictureModeChangeListener l) { pictureModeListeners.remove(l); }
        public List<String> getModeList() { return new ArrayList<>(pictureModes); }
        public String getMode() { return pictureMode; }

        public boolean setMode(String mode) {
            if (!pictureModes.contains(mode)) {
                return false;
            }
            pictureMode = mode;
            return tell(pictureModeListeners, l -> l.onPictureModeChange(mode));
        }
    }

    public class PictureColorTemperatureApi {
        public void registerHALPictureChangeListener(IHALPictureColorTemperatureChangeListener l) { colorTemperatureListeners.add(l); }
        public void unregisterHALPictureChangeListener(IHALPictureColorTemperatureChangeListener l) { colorTemperatureListeners.remove(l); }
        public List<String> getModeList() { return new ArrayList<>(colorTemperatures); }
        public String getMode() { return colorTemperature; }

        public boolean setMode(String mode) {
            if (!colorTemperatures.contains(mode)) {
                return false;
            }
            colorTemperature = mode;
            return tell(colorTemperatureListeners, l -> l.onColorTemperatureChange(mode));
        }
    }

    public class ScreenApi {
        public void registerHALScreenListener(IHALScreenListener l) { screenListeners.add(l); }
        public void unregisterHALScreenListener(IHALScreenListener l) { screenListeners.remove(l); }
        public boolean getScreenState() { return screenOn; }
        public boolean setScreenState(boolean on) { screenOn = on; return tell(screenListeners, l -> l.onScreenStateChange(on)); }
    }

    public class TouchLockApi {
        public void registerTouchLockListener(IHALTouchLockChangeListener l) { touchLockListeners.add(l); }
        public void unregisterTouchLockListener(IHALTouchLockChangeListener l) { touchLockListeners.remove(l); }
        public boolean isLock() { return touchLock; }
        public boolean setLock(boolean lock) { touchLock = lock; return tell(touchLockListeners, l -> l.onTouchLockChange(lock)); }
    }

    public class PenDetectApi {
        public void registerPenDetectChangeListener(IHALPenDetectChangeListener l) { penDetectListeners.add(l); }
        public void unregisterPenDetectChangeListener(IHALPenDetectChangeListener l) { penDetectListeners.remove(l); }
        public boolean getPenDetectState() { return penDetect; }
        public boolean setPenDetectState(boolean on) { penDetect = on; return tell(penDetectListeners, l -> l.onPenDetectChange(on)); }
    }

    public class MultiPenApi {
        public int getMultiPenMode() { return multiPenMode; }
        public boolean setMultiPenMode(int mode) { multiPenMode = mode; return true; }
    }

    public class DeviceTouchOutModeApi {
        public boolean isTouchOutDeviceMode() { return touchOutDeviceMode; }
        public boolean setTouchOutDeviceMode(boolean auto) { touchOutDeviceMode = auto; return true; }
    }

    public class UsbOutApi {
        public int getUsbOutMode() { return usbOutMode; }
        public boolean setUsbOutMode(int mode) { usbOutMode = mode; return true; }
    }

    public class PowerManagerApi {
        public boolean getMauStandbyPowerSupply() { return standbyPowerSupply; }
        public boolean setMauStandbyPowerSupply(boolean on) { standbyPowerSupply = on; return true; }
    }

    public class CameraTrackApi {
        public boolean isSupport() { return cameraTrackSupported; }
        public boolean getTrackState() { return cameraTrack; }
        public boolean setTrackState(boolean on) { cameraTrack = on && cameraTrackSupported; return cameraTrack == on; }
    }

    /** set...() stores a setting; applyChanges() puts the settings into effect and tells the listeners. */
    public class Hotspot5GApi {
        public void registerHALHotspotChangeListener(IHALHotspotChangeListener l) { hotspotListeners.add(l); }
        public void unregisterHALHotspotChangeListener(IHALHotspotChangeListener l) { hotspotListeners.remove(l); }
        public boolean isEnable() { return hotspotEnable; }
        public boolean setEnable(boolean on) { hotspotEnable = on; return true; }
        public String getSSID() { return ssid; }
        public boolean setSSID(String s) { ssid = s; return true; }
        public String getBSSID() { return bssid; }
        public String getPassword() { return hotspotPassword; }
        public boolean setPassword(String p) { hotspotPassword = p; return true; }
        public boolean isHide() { return hotspotHide; }
        public boolean setHide(boolean h) { hotspotHide = h; return true; }
        public boolean applyChanges() { return tell(hotspotListeners, l -> l.onHotspotChange(hotspotEnable, ssid)); }
    }

    public class Hotspot5GBeaconApi {
        public boolean setBeaconData(String data) { beaconData = data; return true; }
    }

    public class Hotspot5GDeviceApi {
        public void registerHALHotspotDeviceStateChangeListener(IHotspot5GDeviceStateChangedListener l) { hotspotDeviceListeners.add(l); }
        public void unregisterHALHotspotDeviceStateChangeListener(IHotspot5GDeviceStateChangedListener l) { hotspotDeviceListeners.remove(l); }
        public boolean isDeviceReady() { return hotspotReady; }
    }

    public class HotspotSecretApi {
        public String getSSID() { return ssid; }
        public String getBSSID() { return bssid; }
        public String getPassword() { return hotspotPassword; }
    }

    public class HotspotLocationApi {
        public String getCountryCode() { return countryCode; }
        public boolean setCountryCode(String code) { countryCode = code; return true; }
    }

    public class HotspotResetApi {
        public boolean reset() {
            hotspotEnable = false;
            hotspotHide = false;
            ssid = "";
            hotspotPassword = "";
            return tell(hotspotListeners, l -> l.onHotspotChange(false, ""));
        }
    }

    public class HotspotUpgradeApi {
        public HotspotInfo getModuleVersion() { return new HotspotInfo(hotspotVersion); }
    }

    public class MicroPhoneUpgradeApi {
        public MicroPhoneInfo getModuleVersion() { return new MicroPhoneInfo(microPhoneVersion); }
    }

    public class TouchUpgradeApi {
        public void registerHALTouchUpgradeListener(IHALUpgradeListener l) { touchUpgradeListeners.add(l); }
        public void unregisterHALTouchUpgradeListener(IHALUpgradeListener l) { touchUpgradeListeners.remove(l); }
        public TouchInfo getModuleVersion() { return new TouchInfo(touchVersion); }
        public String getOTAKey() { return touchOtaKey; }
        public void upgrade(String filePath) { upgradeFrom(filePath, touchUpgradeListeners); }
    }

    public class DeviceUpgradeApi {
        public void registerHALDeviceUpgradeListener(IHALUpgradeListener l) { deviceUpgradeListeners.add(l); }
        public void unregisterHALDeviceUpgradeListener(IHALUpgradeListener l) { deviceUpgradeListeners.remove(l); }
        public DeviceModel getModel() { return new DeviceModel(Build.MODEL); }
        public DeviceVersion getVersion() { return new DeviceVersion(Build.DISPLAY); }
        public String getOtaKey() { return otaKey; }
        public void upgrade(String filePath) { upgradeFrom(filePath, deviceUpgradeListeners); }
    }

    /** An upgrade runs from a package file: it succeeds when that file is there. */
    private void upgradeFrom(String filePath, List<IHALUpgradeListener> listeners) {
        boolean success = filePath != null && new File(filePath).isFile();
        tell(listeners, l -> l.onUpgradeResult(filePath, success));
    }

    public class DeviceActivateApi {
        public String getSn() { return sn; }
        public TouchType getTouchType() { return new TouchType(touchType); }
        public boolean isActivated() { return activated; }
        public long getDemoExpiration() { return demoExpiration; }

        /** The device takes only the activation code it was given (activationCode). */
        public ActiveInfo active(String code) {
            if (code != null && code.equals(activationCode)) {
                activated = true;
            }
            return new ActiveInfo(activated, sn);
        }
    }

    /** Power and reset commands; the stand-in records the last one. */
    public class CommandApi {
        public boolean shutdown(int seconds) { lastCommand = "shutdown " + seconds; return true; }
        public boolean reboot() { lastCommand = "reboot"; return true; }
        public boolean reset() { lastCommand = "reset"; return true; }
        public boolean antiActive() { activated = false; return true; }
    }

    public class BrandApi {
        public String getBrand() { return Build.BRAND; }
    }

    public class BootLogoApi {
        public int getLogoMaxWidth() { return logoMaxWidth; }
        public int getLogoMaxHeight() { return logoMaxHeight; }
        public List<String> getLogoSupportFormats() { return new ArrayList<>(logoFormats); }

        public boolean upgradeNewBootLogo(String filePath) {
            String ext = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (!new File(filePath).isFile() || !logoFormats.contains(ext)) {
                return false;
            }
            bootLogo = filePath;
            return true;
        }
    }

    public class FactoryApi {
        public String getFactoryProperty(String key) { return factoryProperties.get(key); }
        public boolean setFactoryProperty(String key, String value) { factoryProperties.put(key, value); return true; }
    }
}
