/*
 * Gathers many small interface callbacks in one class. Most of them return a constant, hand back
 * their argument or forward to ModuleLoader, and a few hold real logic. matchesParenthesized
 * checks whether an expression is input wrapped in one outer pair of parentheses. encodeState
 * writes one step of codewords into a shared EncoderContext: it packs two digits, encodes one
 * character, or emits a switch codeword and sets newEncoding. compareVersions reads a local and
 * then a remote version from a VersionSource and picks one, and logResultCode turns installer
 * result codes into log lines. Shared state lives only in the static instance fields and in
 * d1_2.c.
 */
package app.compat2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.hardware.camera2.CaptureResult;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import androidx.lifecycle.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import text.StringExtensionsKt;
import profile.ProfileCodec;
import profile.ProfileEntry;
import status.StatusProvider;
import status.Category;
import status.Status;
import status.State;
import status.Source;
import reporting.ResultReporter;
import versioning.VersionProvider;
import modules.VersionSource;
import modules.ModuleLookup;
import modules.ModuleLoader;
import modules.ModuleResult;
import encoding.EncodingHandler;
import barcode.encoding.EncoderContext;
import scanning.ScanListener;
import registry.EncoderRegistry;
import capture.HashCombiner;

/**
 * None of the methods shown read or write instance fields, so every instance behaves alike; the
 * static fields below only decide which object callers share.
 */
public class ProfileInstallerDelegate implements ProfileCodec, StatusProvider, ResultReporter, VersionProvider, VersionSource, ModuleLookup, EncodingHandler, ScanListener {
    /**
     * Created eagerly when the class loads, as is fallbackInstance, while primaryInstance stays
     * null until initPrimary runs.
     */
    public static final ProfileInstallerDelegate defaultInstance = new ProfileInstallerDelegate();
    public static ProfileInstallerDelegate primaryInstance = null;

    public static ProfileInstallerDelegate secondaryInstance = null;
    public static final ProfileInstallerDelegate fallbackInstance = new ProfileInstallerDelegate();
    public static ProfileInstallerDelegate tertiaryInstance = null;

    /**
     * Synchronized on the class, so concurrent first calls run the null check and the assignment
     * as one step and create a single object; later calls leave the existing instance in place.
     */
    public static synchronized void initPrimary() {
        if (primaryInstance == null) {
            primaryInstance = new ProfileInstallerDelegate();
        }
    }

    // True when current equals input, or is a single outer pair of parentheses whose trimmed content equals input.
    public static boolean matchesParenthesized(String current, String input) {
        s0_2.m(current, "current");
        if (s0_2.e(current, input)) {
            return true;
        }
        // An empty current skips the scan and ends in false, unless the first check above has
        // already returned true.
        if (!current.isEmpty()) {
            int parenthesesDepth = 0;
            // The scan keeps three rules: index 0 must be '(', depth may fall back to zero only at
            // the last character, and depth must end at zero; together these make the first and
            // last characters one matching pair.
            for (int i8 = 0; i8 < current.length(); i8++) {
                char charAt = current.charAt(i8);
                if (i8 != 0 || charAt == '(') {
                    if (charAt == '(') {
                        parenthesesDepth++;
                    } else if (charAt == ')') {
                        parenthesesDepth--;
                        // Closing the outer pair early rejects strings such as "(a)(b)": at index
                        // 2 depth reaches 0 while the last index is 5, so false comes back even
                        // though the string is balanced.
                        if (parenthesesDepth == 0 && i8 != current.length() - 1) {
                            return false;
                        }
                    }
                } else {
                    // Any first character other than '(' ends the check, so "x (y)" with input "y"
                    // gives false.
                    return false;
                }
            }
            // A nonzero depth means unclosed parentheses, as in "((a)", which falls through to
            // false; depth 0 here can only come from the final ')' matching the first '('.
            if (parenthesesDepth == 0) {
                // Drops the outer pair: for current "( x + y )" and input "x + y", the inner text
                // " x + y " is trimmed to "x + y" and compared with input, giving true, while "()"
                // leaves an empty inner string.
                String substring = current.substring(1, current.length() - 1);
                s0_2.l(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                return s0_2.e(StringExtensionsKt.trim(substring).toString(), input);
            }
        }
        return false;
    }

    public static d1_2 getSingleton() {
        // Creates the object on the first call only and keeps it in the static field d1_2.c, so
        // every caller, and any other code that touches that field, shares the same one.
        if (d1_2.c == null) {
            d1_2.c = new d1_2();
        }
        d1_2 instance = d1_2.c;
        s0_2.j(instance);
        return instance;
    }

    /**
     * Does nothing but cast: a byte array comes back as the same object, null comes back as null,
     * and any other type throws ClassCastException.
     */
    @Override
    public Object convertToBytes(Object input) {
        return (byte[]) input;
    }

    /**
     * Ignores every status notification; neither the entry nor the flag is read.
     */
    @Override
    public void onStatusChanged(ProfileEntry input, boolean flag) {
    }

    @Override
    public void encodeState(EncoderContext context) {
        // Works on a local copy of the position, so counting ahead leaves context.pos untouched
        // until characters are actually consumed.
        int position = context.pos;
        if (position < context.message.length()) {
            char curChar = context.message.charAt(position);
            int digitCount = 0;
            // Count the digits ahead without moving the context's position.
            while (s0_2.M(curChar) && position < context.message.length()) {
                digitCount++;
                position++;
                if (position < context.message.length()) {
                    curChar = context.message.charAt(position);
                }
            }
            // A single accepted character, as in "7A", falls through to the one-character path
            // below; only a run of two or more takes the packed form.
            if (digitCount >= 2) {
                int firstDigit = context.message.charAt(context.pos);
                int secondDigit = context.message.charAt(context.pos + 1);
                if (s0_2.M((char) firstDigit) && s0_2.M((char) secondDigit)) {
                    // Two digits are packed into a single codeword.
                    context.appendChar((char) ((((firstDigit - 48) * 10) + 130) + (secondDigit - 48)));
                    context.pos += 2;
                    return;
                }
                throw new IllegalArgumentException("not digits: " + ((char) firstDigit) + ((char) secondDigit));
            }
        }
        // Reached when the position is at or past the end of the message, or when no digit pair
        // was packed; the mode that s0_2.V returns for the message and pos decides the rest.
        int curChar2 = context.currentChar();
        int newMode = s0_2.V(context.message, context.pos, 0);
        // A result of 0 encodes the current character in this step and advances pos by exactly
        // one.
        if (newMode == 0) {
            if (s0_2.N((char) curChar2)) {
                // Codeword 235 comes first for a character taking this branch, and the character
                // is then written as its value minus 127. A value of 200 becomes 235 then 73, two
                // codewords for one input character.
                context.appendChar((char) 235);
                int shifted = curChar2 - 127;
                context.appendChar((char) shifted);
                context.pos += 1;
            } else {
                // Other characters are written as their value plus one, so 'A' (65) becomes 66.
                context.appendChar((char) (curChar2 + 1));
                context.pos += 1;
            }
            return;
        }
        // Values 1 to 5 each append one switch codeword (230, 239, 238, 240 or 231) and record the
        // new mode in context.newEncoding without moving pos. The same character is then encoded
        // again by whatever handles that mode, and any other value throws.
        switch (newMode) {
            case 1: {
                context.appendChar((char) 230);
                context.newEncoding = 1;
                break;
            }
            case 2: {
                context.appendChar((char) 239);
                context.newEncoding = 2;
                break;
            }
            case 3: {
                context.appendChar((char) 238);
                context.newEncoding = 3;
                break;
            }
            case 4: {
                context.appendChar((char) 240);
                context.newEncoding = 4;
                break;
            }
            case 5: {
                context.appendChar((char) 231);
                context.newEncoding = 5;
                break;
            }
            default: {
                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(newMode)));
            }
        }
    }

    @Override
    public Category getDefaultCategory() {
        return Category.DEFAULT;
    }

    /**
     * Binds each data class to the INSTANCE singleton of its encoder, one register call per class;
     * a class missing from this list gets no encoder from this routine. What happens when a class
     * is registered twice depends on EncoderRegistry.
     */
    public void registerAllMappings(EncoderRegistry registry) {
        registry.register(ServiceComponents.class, ServiceComponentsEncoder.INSTANCE);
        registry.register(AcceleratorInfo.class, AcceleratorInfoEncoder.INSTANCE);
        registry.register(ImageSize.class, ImageSizeEncoder.INSTANCE);
        registry.register(ImageFormat.class, ImageFormatEncoder.INSTANCE);
        registry.register(ImageMetadata.class, ImageMetadataEncoder.INSTANCE);
        registry.register(ImageRotation.class, ImageRotationEncoder.INSTANCE);
        registry.register(BarcodeFormatSet.class, BarcodeFormatSetEncoder.INSTANCE);
        registry.register(BarcodeFormatEntry.class, BarcodeFormatEntryEncoder.INSTANCE);
        registry.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        registry.register(PipelineStage.class, PipelineStageEncoder.INSTANCE);
        registry.register(BarcodeResult.class, BarcodeResultEncoder.INSTANCE);
        registry.register(BarcodeSummary.class, BarcodeSummaryEncoder.INSTANCE);
        registry.register(LatencyStats.class, LatencyStatsEncoder.INSTANCE);
        registry.register(ClientLibraryInfo.class, ClientLibraryInfoEncoder.INSTANCE);
        registry.register(DownloadStatus.class, DownloadStatusEncoder.INSTANCE);
        registry.register(DownloadOptions.class, DownloadOptionsEncoder.INSTANCE);
        registry.register(ErrorCode.class, ErrorCodeEncoder.INSTANCE);
        registry.register(FaceMeshOptions.class, FaceMeshOptionsEncoder.INSTANCE);
        registry.register(FaceMeshResult.class, FaceMeshResultEncoder.INSTANCE);
        registry.register(FaceMeshEvent.class, FaceMeshEventEncoder.INSTANCE);
        registry.register(LanguageTag.class, LanguageTagEncoder.INSTANCE);
        registry.register(SystemInfo.class, SystemInfoEncoder.INSTANCE);
        registry.register(LanguageCandidate.class, LanguageCandidateEncoder.INSTANCE);
        registry.register(ObjectDetectorOptions.class, ObjectDetectorOptionsEncoder.INSTANCE);
        registry.register(ObjectDetectionResult.class, ObjectDetectionResultEncoder.INSTANCE);
        registry.register(ObjectLabel.class, ObjectLabelEncoder.INSTANCE);
        registry.register(ObjectDetectionEvent.class, ObjectDetectionEventEncoder.INSTANCE);
        registry.register(PoseOptions.class, PoseOptionsEncoder.INSTANCE);
        registry.register(PoseResult.class, PoseResultEncoder.INSTANCE);
        registry.register(PoseLandmark.class, PoseLandmarkEncoder.INSTANCE);
        registry.register(PoseEvent.class, PoseEventEncoder.INSTANCE);
        registry.register(LabelCandidate.class, LabelCandidateEncoder.INSTANCE);
        registry.register(SegmentationOptions.class, SegmentationOptionsEncoder.INSTANCE);
        registry.register(SegmentationResult.class, SegmentationResultEncoder.INSTANCE);
        registry.register(SegmentationMask.class, SegmentationMaskEncoder.INSTANCE);
        registry.register(SegmentationEvent.class, SegmentationEventEncoder.INSTANCE);
        registry.register(SubjectOptions.class, SubjectOptionsEncoder.INSTANCE);
        registry.register(SubjectResult.class, SubjectResultEncoder.INSTANCE);
        registry.register(OcrOptions.class, OcrOptionsEncoder.INSTANCE);
        registry.register(DocumentInfo.class, DocumentInfoEncoder.INSTANCE);
        registry.register(OcrResult.class, OcrResultEncoder.INSTANCE);
        registry.register(OcrBlock.class, OcrBlockEncoder.INSTANCE);
        registry.register(OcrEvent.class, OcrEventEncoder.INSTANCE);
        registry.register(SelfieOptions.class, SelfieOptionsEncoder.INSTANCE);
        registry.register(TranslatorOptions.class, TranslatorOptionsEncoder.INSTANCE);
        registry.register(AutoMlOptions.class, AutoMlOptionsEncoder.INSTANCE);
        registry.register(AutoMlResult.class, AutoMlResultEncoder.INSTANCE);
        registry.register(AutoMlEvent.class, AutoMlEventEncoder.INSTANCE);
        registry.register(AutoMlModelInfo.class, AutoMlModelInfoEncoder.INSTANCE);
        registry.register(CustomModelOptions.class, CustomModelOptionsEncoder.INSTANCE);
        registry.register(CustomModelEvent.class, CustomModelEventEncoder.INSTANCE);
        registry.register(CustomModelLoad.class, CustomModelLoadEncoder.INSTANCE);
        registry.register(CustomModelDownload.class, CustomModelDownloadEncoder.INSTANCE);
        registry.register(CustomModelInference.class, CustomModelInferenceEncoder.INSTANCE);
        registry.register(CustomModelCreation.class, CustomModelCreationEncoder.INSTANCE);
        registry.register(CustomModelSession.class, CustomModelSessionEncoder.INSTANCE);
        registry.register(AggregatedInference.class, AggregatedInferenceEncoder.INSTANCE);
        registry.register(AggregatedDetection.class, AggregatedDetectionEncoder.INSTANCE);
        registry.register(AggregatedOptions.class, AggregatedOptionsEncoder.INSTANCE);
        registry.register(DocumentScanEvent.class, DocumentScanEventEncoder.INSTANCE);
        // ModelInfoEntry pairs with ModelInfoEncoder2 rather than an encoder named after the
        // class, so a rename must keep these two in step.
        registry.register(ModelInfoEntry.class, ModelInfoEncoder2.INSTANCE);
        registry.register(AggregatedLatency.class, AggregatedLatencyEncoder.INSTANCE);
        registry.register(AggregatedLatencyKey.class, AggregatedLatencyKeyEncoder.INSTANCE);
        registry.register(DetectionSession.class, DetectionSessionEncoder.INSTANCE);
        registry.register(AggregatedFaceEvent.class, AggregatedFaceEventEncoder.INSTANCE);
        registry.register(AggregatedFaceKey.class, AggregatedFaceKeyEncoder.INSTANCE);
        registry.register(AggregatedPoseEvent.class, AggregatedPoseEventEncoder.INSTANCE);
        registry.register(AggregatedPoseKey.class, AggregatedPoseKeyEncoder.INSTANCE);
        registry.register(AggregatedLabelEvent.class, AggregatedLabelEventEncoder.INSTANCE);
        registry.register(AggregatedLabelKey.class, AggregatedLabelKeyEncoder.INSTANCE);
        registry.register(AggregatedObjectEvent.class, AggregatedObjectEventEncoder.INSTANCE);
        registry.register(AggregatedObjectKey.class, AggregatedObjectKeyEncoder.INSTANCE);
        registry.register(AggregatedSegmentationEvent.class, AggregatedSegmentationEventEncoder.INSTANCE);
        registry.register(AggregatedSegmentationKey.class, AggregatedSegmentationKeyEncoder.INSTANCE);
        registry.register(AggregatedTextEvent.class, AggregatedTextEventEncoder.INSTANCE);
        registry.register(InferenceResult.class, InferenceResultEncoder.INSTANCE);
        registry.register(AggregatedSelfieEvent.class, AggregatedSelfieEventEncoder.INSTANCE);
        registry.register(AggregatedSelfieKey.class, AggregatedSelfieKeyEncoder.INSTANCE);
        registry.register(AggregatedSubjectEvent.class, AggregatedSubjectEventEncoder.INSTANCE);
        registry.register(AggregatedSubjectKey.class, AggregatedSubjectKeyEncoder.INSTANCE);
        registry.register(RemoteConfigEvent.class, RemoteConfigEventEncoder.INSTANCE);
        registry.register(DeleteModelEvent.class, DeleteModelEventEncoder.INSTANCE);
        registry.register(LanguageIdEvent.class, LanguageIdEventEncoder.INSTANCE);
        registry.register(LanguageIdOptions.class, LanguageIdOptionsEncoder.INSTANCE);
        registry.register(DownloadEvent.class, DownloadEventEncoder.INSTANCE);
        registry.register(ScannerEvent.class, ScannerEventEncoder.INSTANCE);
        registry.register(ScannerOptions.class, ScannerOptionsEncoder.INSTANCE);
        registry.register(SmartReplyEvent.class, SmartReplyEventEncoder.INSTANCE);
        registry.register(EntityExtractionEvent.class, EntityExtractionEventEncoder.INSTANCE);
        registry.register(TranslationEvent.class, TranslationEventEncoder.INSTANCE);
        registry.register(TranslationOptions.class, TranslationOptionsEncoder.INSTANCE);
        registry.register(Metric.class, MetricEncoder.INSTANCE);
        registry.register(ShutdownEvent.class, ShutdownEventEncoder.INSTANCE);
        registry.register(DocumentCropEvent.class, DocumentCropEventEncoder.INSTANCE);
        registry.register(DocumentFilterEvent.class, DocumentFilterEventEncoder.INSTANCE);
        registry.register(AppInfo.class, AppInfoEncoder.INSTANCE);
        registry.register(DocumentDetectionEvent.class, DocumentDetectionEventEncoder.INSTANCE);
        registry.register(DocumentEnhanceEvent.class, DocumentEnhanceEventEncoder.INSTANCE);
        registry.register(ErrorDetail.class, ErrorDetailEncoder.INSTANCE);
        registry.register(ErrorWithOptions.class, ErrorWithOptionsEncoder.INSTANCE);
        registry.register(UseCases.class, UseCasesEncoder.INSTANCE);
        registry.register(ErrorEvent.class, ErrorEventEncoder.INSTANCE);
        registry.register(ErrorSource.class, ErrorSourceEncoder.INSTANCE);
        registry.register(IsolationEvent.class, IsolationEventEncoder.INSTANCE);
        registry.register(IsolationOptions.class, IsolationOptionsEncoder.INSTANCE);
        registry.register(AccelerationAllowlist.class, AccelerationAllowlistEncoder.INSTANCE);
        registry.register(DetectionType.class, DetectionTypeEncoder.INSTANCE);
        registry.register(LanguageEvent.class, LanguageEventEncoder.INSTANCE);
        registry.register(TextRecognizerOptions.class, TextRecognizerOptionsEncoder.INSTANCE);
        registry.register(DetectionEvent.class, DetectionEventEncoder.INSTANCE);
        registry.register(BarcodeScanOptions.class, BarcodeScanOptionsEncoder.INSTANCE);
        registry.register(BarcodeScanEvent.class, BarcodeScanEventEncoder.INSTANCE);
        registry.register(BarcodeScanStats.class, BarcodeScanStatsEncoder.INSTANCE);
        // ErrorCodeEntry uses ErrorCodeEncoder2, while ErrorCode above uses ErrorCodeEncoder; the
        // two classes have separate encoders that must not be swapped.
        registry.register(ErrorCodeEntry.class, ErrorCodeEncoder2.INSTANCE);
        registry.register(InferenceTiming.class, InferenceTimingEncoder.INSTANCE);
        registry.register(InferenceCommon.class, InferenceCommonEncoder.INSTANCE);
        registry.register(AggregatedImageEvent.class, AggregatedImageEventEncoder.INSTANCE);
        registry.register(AggregatedImageKey.class, AggregatedImageKeyEncoder.INSTANCE);
        registry.register(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
        registry.register(LabelerEvent.class, LabelerEventEncoder.INSTANCE);
        registry.register(LabelerOptions.class, LabelerOptionsEncoder.INSTANCE);
        registry.register(LabelerResult.class, LabelerResultEncoder.INSTANCE);
        registry.register(AggregatedInkEvent.class, AggregatedInkEventEncoder.INSTANCE);
        registry.register(AggregatedInkKey.class, AggregatedInkKeyEncoder.INSTANCE);
        registry.register(StorageEvent.class, StorageEventEncoder.INSTANCE);
        registry.register(StorageOptions.class, StorageOptionsEncoder.INSTANCE);
        registry.register(TextEvent.class, TextEventEncoder.INSTANCE);
        registry.register(TextDetectionType.class, TextDetectionTypeEncoder.INSTANCE);
        registry.register(PipelineEvent.class, PipelineEventEncoder.INSTANCE);
        registry.register(PipelineOptions.class, PipelineOptionsEncoder.INSTANCE);
        registry.register(PipelineStats.class, PipelineStatsEncoder.INSTANCE);
        registry.register(PipelineResult.class, PipelineResultEncoder.INSTANCE);
        registry.register(DocumentOptions.class, DocumentOptionsEncoder.INSTANCE);
        registry.register(AggregatedPipelineEvent.class, AggregatedPipelineEventEncoder.INSTANCE);
        registry.register(AggregatedPipelineKey.class, AggregatedPipelineKeyEncoder.INSTANCE);
        registry.register(DocumentResult.class, DocumentResultEncoder.INSTANCE);
        registry.register(DigitalInkEvent.class, DigitalInkEventEncoder.INSTANCE);
        registry.register(ModelDownloadEvent.class, ModelDownloadEventEncoder.INSTANCE);
        registry.register(NativeLibraryEvent.class, NativeLibraryEventEncoder.INSTANCE);
        registry.register(NativeLibraryInfo.class, NativeLibraryInfoEncoder.INSTANCE);
        registry.register(AggregatedOcrEvent.class, AggregatedOcrEventEncoder.INSTANCE);
        registry.register(AggregatedOcrKey.class, AggregatedOcrKeyEncoder.INSTANCE);
        registry.register(ImageLabelEvent.class, ImageLabelEventEncoder.INSTANCE);
        registry.register(ImageLabelOptions.class, ImageLabelOptionsEncoder.INSTANCE);
        registry.register(ImageLabelResult.class, ImageLabelResultEncoder.INSTANCE);
        registry.register(InferenceStats.class, InferenceStatsEncoder.INSTANCE);
        registry.register(AggregatedInferenceKey.class, AggregatedInferenceKeyEncoder.INSTANCE);
        registry.register(FaceDetectorEvent.class, FaceDetectorEventEncoder.INSTANCE);
        registry.register(FaceDetectorOptions.class, FaceDetectorOptionsEncoder.INSTANCE);
        registry.register(FaceDetectorResult.class, FaceDetectorResultEncoder.INSTANCE);
        registry.register(LogEvent.class, LogEventEncoder.INSTANCE);
        registry.register(LogEventKey.class, LogEventKeyEncoder.INSTANCE);
        registry.register(ContourEvent.class, ContourEventEncoder.INSTANCE);
        registry.register(ContourOptions.class, ContourOptionsEncoder.INSTANCE);
        registry.register(ContourResult.class, ContourResultEncoder.INSTANCE);
        registry.register(LandmarkEvent.class, LandmarkEventEncoder.INSTANCE);
        registry.register(InferenceLogEvent.class, InferenceLogEventEncoder.INSTANCE);
        registry.register(InferenceLogKey.class, InferenceLogKeyEncoder.INSTANCE);
        registry.register(ModelLoadEvent.class, ModelLoadEventEncoder.INSTANCE);
        registry.register(ModelLoadOptions.class, ModelLoadOptionsEncoder.INSTANCE);
        registry.register(CameraEvent.class, CameraEventEncoder.INSTANCE);
        registry.register(CameraInfo.class, CameraInfoEncoder.INSTANCE);
        registry.register(CameraOptions.class, CameraOptionsEncoder.INSTANCE);
        registry.register(CameraStats.class, CameraStatsEncoder.INSTANCE);
    }

    /**
     * Returns -1 as the marker for an absent value, so callers must read -1 as no value rather
     * than as a real number.
     */
    @Override
    public long getNoValue() {
        return -1;
    }

    /**
     * Forwards to ModuleLoader.getVersion; compareVersions reaches this method when this object is
     * passed in as its source.
     */
    @Override
    public int getProviderVersion(Context context, String moduleId) {
        return ModuleLoader.getVersion(context, moduleId);
    }

    /**
     * Returns the same array object, so any change the caller makes to it also shows in the
     * filters it passed in.
     */
    public InputFilter[] keepFilters(InputFilter[] filters) {
        return filters;
    }

    /**
     * Reads the local version first and the remote one second, both through the given source
     * rather than through this object, so a different VersionSource changes both numbers.
     */
    @Override
    public ModuleResult compareVersions(Context context, String moduleId, VersionSource source) {
        ModuleResult loadedModule = new ModuleResult();
        loadedModule.localVersion = source.getProviderVersion(context, moduleId);
        loadedModule.remoteVersion = source.getVersionOrDefault(context, moduleId, true);
        // Both versions at zero means neither is available, so selection is 0. Otherwise a tie or
        // a higher local version picks -1: local 5 with remote 3, or 3 with 3, gives -1, while
        // local 0 with remote 4 gives 1.
        if (loadedModule.localVersion != 0 || loadedModule.remoteVersion != 0) {
            loadedModule.selection = loadedModule.localVersion >= loadedModule.remoteVersion ? -1 : 1;
        }
        else {
            loadedModule.selection = 0;
        }
        return loadedModule;
    }

    @Override
    public Status getUnknownStatus() {
        return Status.UNKNOWN;
    }

    /**
     * Forwards the caller's flag unchanged; compareVersions passes true when it asks its source.
     */
    @Override
    public int getVersionOrDefault(Context context, String moduleId, boolean flag) {
        return ModuleLoader.getVersionWithFlag(context, moduleId, flag);
    }

    @Override
    public State getUnknownState() {
        return State.UNKNOWN;
    }

    /**
     * Returns whatever HashCombiner.getCapture gives, with no caching here.
     */
    @Override
    public CaptureResult getCaptureResult() {
        return HashCombiner.getCapture();
    }

    /**
     * Writes one fixed debug line under the ProfileInstaller tag.
     */
    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logResultCode(int resultCode, Object obj) {
        // Starts empty, so codes without a case, such as 9 or 0, still log a debug line with an
        // empty message.
        String str = "";
        switch (resultCode) {
            case 1: {
                str = "RESULT_INSTALL_SUCCESS";
                Log.d("ProfileInstaller", str);
                break;
            }
            case 2: {
                str = "RESULT_ALREADY_INSTALLED";
                Log.d("ProfileInstaller", str);
                break;
            }
            case 3: {
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                Log.d("ProfileInstaller", str);
                break;
            }
            case 4: {
                str = "RESULT_NOT_WRITABLE";
                Log.d("ProfileInstaller", str);
                break;
            }
            case 5: {
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                Log.d("ProfileInstaller", str);
                break;
            }
            // Codes 6 to 8 log at error level and cast obj to Throwable, so for these codes obj
            // must be a Throwable or null or a ClassCastException is thrown; the other codes never
            // read obj.
            case 6: {
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                Log.e("ProfileInstaller", str, ((Throwable) obj));
                break;
            }
            case 7: {
                str = "RESULT_IO_EXCEPTION";
                Log.e("ProfileInstaller", str, ((Throwable) obj));
                break;
            }
            case 8: {
                str = "RESULT_PARSE_EXCEPTION";
                Log.e("ProfileInstaller", str, ((Throwable) obj));
                break;
            }
            case 10: {
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                Log.d("ProfileInstaller", str);
                break;
            }
            case 11: {
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                Log.d("ProfileInstaller", str);
                break;
            }
            default: {
                Log.d("ProfileInstaller", str);
                break;
            }
        }
    }

    @Override
    public Source getUnknownSource() {
        return Source.UNKNOWN;
    }

    /**
     * Throws for every argument, and the ResolveInfo is never read.
     */
    public ProviderInfo getProviderInfoUnsupported(ResolveInfo resolveInfo) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        // Without GET_SIGNATURES the returned info carries no signatures.
        // An unknown package name throws NameNotFoundException.
        PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        // The array comes straight from the PackageInfo, so callers get the same object the
        // PackageManager returned.
        return info.signatures;
    }

    /**
     * Never skips an entry: every ProfileEntry gets false.
     */
    @Override
    public boolean shouldSkip(ProfileEntry op) {
        return false;
    }

    public boolean isFallbackEnabled() {
        return false;
    }

    /**
     * Ignores both arguments and returns the shared immutable empty list from Collections, so
     * adding to it throws UnsupportedOperationException.
     */
    public List getEmptyResolveList(PackageManager pm, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * Ignores the flag; calling it changes nothing in this object.
     */
    public void setCompressed(boolean z) {
    }

    /**
     * Ignores the flag in the same way setCompressed does.
     */
    public void setDiagnostic(boolean z) {
    }

    /**
     * Returns the given method unchanged, so the caller's transformation stays in force.
     */
    public TransformationMethod passThroughTransform(TransformationMethod method) {
        return method;
    }
}
