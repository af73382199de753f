/*
 * Declares the static native entry points behind the library's Java wrapper types: an AVDataStore
 * of users and sessions, users and user vectors, authentication results, audio and image
 * descriptors and containers, face and voice recognizer state, and the enroller, recognizer and
 * authenticator objects. Instance methods take a long handle to the native object, usually
 * followed by the Java wrapper holding it, which keeps that wrapper reachable while the native
 * call runs. new_ methods return handles and delete_ methods of the same type name take them back,
 * while getters that return long hand out further handles instead of Java objects. Overloads share
 * one base name and differ only by a numbered suffix.
 */
package com.veldenia.smma;

import android.content.res.AssetManager;

/**
 * Holds no fields and no Java logic, only static native methods, so each call throws
 * UnsatisfiedLinkError unless a loaded native library supplies the matching symbol first.
 */
public class smmaJNI {

	/**
	 * Takes the handle that one of the three new_AVDataStore overloads below returns; the wrapper
	 * is the only place that ties the two together.
	 */
	public final static native void delete_AVDataStore(long jarg1);
	/**
	 * The three constructors take three, two or one String, so trailing arguments drop off one at
	 * a time and the suffix gives each form its own method name.
	 */
	public final static native long new_AVDataStore__SWIG_0(String jarg1, String jarg2, String jarg3);
	public final static native long new_AVDataStore__SWIG_1(String jarg1, String jarg2);
	public final static native long new_AVDataStore__SWIG_2(String jarg1);
	/**
	 * Returns a plain Java String array rather than a handle, so the result needs no matching
	 * delete_ call, unlike the long-returning getters further down.
	 */
	public final static native String[] AVDataStore_getUsers(long jarg1, AVDataStore jarg1_);
	public final static native void AVDataStore_loadUserSessions(long jarg1, AVDataStore jarg1_, String jarg2);
	public final static native String[] AVDataStore_getSessions(long jarg1, AVDataStore jarg1_, String jarg2);
	/**
	 * Takes two Strings after the handle, the same shape as validSession, getSessionImages and
	 * getSessionAudio, which lets a caller check a pair with validSession before asking for its
	 * path or media.
	 */
	public final static native String AVDataStore_getSessionPath(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	public final static native String AVDataStore_getPath(long jarg1, AVDataStore jarg1_);
	public final static native boolean AVDataStore_validUser(long jarg1, AVDataStore jarg1_, String jarg2);
	public final static native boolean AVDataStore_validSession(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	public final static native String[] AVDataStore_getSessionImages(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	public final static native String[] AVDataStore_getSessionAudio(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	/**
	 * The two getRandomUser forms differ only by the trailing String, and the two getRandomSession
	 * forms below likewise keep one String and drop the other.
	 */
	public final static native String AVDataStore_getRandomUser__SWIG_0(long jarg1, AVDataStore jarg1_, String jarg2);
	public final static native String AVDataStore_getRandomUser__SWIG_1(long jarg1, AVDataStore jarg1_);
	public final static native String AVDataStore_getRandomSession__SWIG_0(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	public final static native String AVDataStore_getRandomSession__SWIG_1(long jarg1, AVDataStore jarg1_, String jarg2);
	public final static native String AVDataStore_getMediaPropertyFile(long jarg1, AVDataStore jarg1_, String jarg2);
	/**
	 * readMediaProperty and writeMediaProperty share their two leading Strings; the write form
	 * adds a third String and returns nothing.
	 */
	public final static native String AVDataStore_readMediaProperty(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3);
	public final static native void AVDataStore_writeMediaProperty(long jarg1, AVDataStore jarg1_, String jarg2, String jarg3, String jarg4);
	/**
	 * Takes no handle, so it is not bound to any one AVDataStore instance.
	 */
	public final static native void overrideTempDir(String jarg1);

	/**
	 * Modes cross this boundary as plain ints, here as an int array and below as the int argument
	 * of each per-mode getter and setter; modeFromString and modeToString map between such ints
	 * and Strings.
	 */
	public final static native int[] AuthenticationResult_getModes(long jarg1, AuthenticationResult jarg1_);
	public final static native boolean AuthenticationResult_getIsAuthentic(long jarg1, AuthenticationResult jarg1_, int jarg2);
	public final static native void AuthenticationResult_setIsAuthentic(long jarg1, AuthenticationResult jarg1_, int jarg2, boolean jarg3);
	public final static native float AuthenticationResult_getScore(long jarg1, AuthenticationResult jarg1_, int jarg2);
	public final static native boolean AuthenticationResult_getIsValidForRequireAll(long jarg1, AuthenticationResult jarg1_, int jarg2);
	public final static native void AuthenticationResult_setIsValidForRequireAll(long jarg1, AuthenticationResult jarg1_, int jarg2, boolean jarg3);
	/**
	 * getAllModesValid and getMinModeScore take no mode argument, unlike the per-mode score and
	 * validity accessors around them, so they report one value for the whole result.
	 */
	public final static native boolean AuthenticationResult_getAllModesValid(long jarg1, AuthenticationResult jarg1_);
	public final static native void AuthenticationResult_setAllModesValid(long jarg1, AuthenticationResult jarg1_, boolean jarg2);
	public final static native float AuthenticationResult_getMinModeScore(long jarg1, AuthenticationResult jarg1_);
	public final static native void AuthenticationResult_setScore(long jarg1, AuthenticationResult jarg1_, int jarg2, float jarg3);
	/**
	 * Hands back a raw long rather than a User object, while setUser takes both the User handle
	 * and its wrapper.
	 */
	public final static native long AuthenticationResult_getUser(long jarg1, AuthenticationResult jarg1_);
	public final static native void AuthenticationResult_setUser(long jarg1, AuthenticationResult jarg1_, long jarg2, User jarg2_);
	public final static native String AuthenticationResult_toString(long jarg1, AuthenticationResult jarg1_);
	/**
	 * The no-argument constructor and the one built from a User handle and wrapper are the two
	 * ways to obtain an AuthenticationResult handle besides
	 * MultiAuthenticator_getAuthenticationResult.
	 */
	public final static native long new_AuthenticationResult__SWIG_0();
	public final static native long new_AuthenticationResult__SWIG_1(long jarg1, User jarg1_);
	public final static native void delete_AuthenticationResult(long jarg1);

	/**
	 * The only declaration here that takes an Android framework object itself instead of a long
	 * handle.
	 */
	public final static native void saveAssetManager(AssetManager mgr);

	/**
	 * User_load fills an existing User handle from a String, whereas User_loadUser below takes
	 * only a path and returns a fresh handle.
	 */
	public final static native void User_load(long jarg1, User jarg1_, String jarg2);
	/**
	 * The int argument is a mode value, so enrollment files are listed for one mode at a time.
	 */
	public final static native String[] User_getEnrollmentFiles(long jarg1, User jarg1_, int jarg2);
	public final static native String User_getId(long jarg1, User jarg1_);
	public final static native String User_getSaveDir(long jarg1, User jarg1_);
	public final static native String User_getProperty(long jarg1, User jarg1_, String jarg2);
	/**
	 * Properties travel as String key and value pairs, and getProperty takes just the key.
	 */
	public final static native void User_setProperty(long jarg1, User jarg1_, String key, String value);
	public final static native long User_loadUser(String path);
	public final static native void delete_User(long jarg1);
	public final static native void delete_UserComparator(long jarg1);
	/**
	 * The constructors are numbered out of declaration order: _SWIG_0 takes nothing, _SWIG_1 a
	 * String and _SWIG_2 another User's handle and wrapper, which makes a new User from an
	 * existing one.
	 */
	public final static native long new_User__SWIG_1(String jarg1);
	public final static native long new_User__SWIG_2(long jarg1, User jarg1_);
	public final static native long new_User__SWIG_0();
	public final static native long new_UserComparator();
	/**
	 * UserVector methods index with int but report size and capacity and take reserve as long, so
	 * a caller moving between them converts widths.
	 */
	public final static native void delete_UserVector(long jarg1);
	public final static native void UserVector_add(long jarg1, UserVector jarg1_, long jarg2, User jarg2_);
	public final static native void UserVector_set(long jarg1, UserVector jarg1_, int jarg2, long jarg3, User jarg3_);
	public final static native void UserVector_reserve(long jarg1, UserVector jarg1_, long jarg2);
	public final static native void UserVector_clear(long jarg1, UserVector jarg1_);
	public final static native long UserVector_size(long jarg1, UserVector jarg1_);
	public final static native long UserVector_capacity(long jarg1, UserVector jarg1_);
	public final static native boolean UserVector_isEmpty(long jarg1, UserVector jarg1_);
	/**
	 * Returns the handle of the element at the int index, not a User wrapper; set takes both an
	 * index and a User handle with its wrapper.
	 */
	public final static native long UserVector_get(long jarg1, UserVector jarg1_, int jarg2);
	public final static native long new_UserVector__SWIG_0();
	public final static native long new_UserVector__SWIG_1(long jarg1);
	/**
	 * A UserMatcher can only be built from a User handle and wrapper; no no-argument constructor
	 * is declared for it.
	 */
	public final static native long new_UserMatcher(long jarg1, User jarg1_);
	public final static native void delete_UserMatcher(long jarg1);
	public final static native int modeFromString(String jarg1);
	public final static native String modeToString(int jarg1);
	public final static native int combinationMethodFromString(String jarg1);
	public final static native String combinationMethodToString(int jarg1);
	/**
	 * getAllModes and getAllCombinationMethods return a handle to a native collection, unlike
	 * AuthenticationResult_getModes and MultiRecognizer_getModes, which return an int array.
	 */
	public final static native long getAllModes();
	public final static native long getAllCombinationMethods();
	public final static native boolean isSingleMode(int jarg1);
	public final static native String getSmmaVersion();
	public final static native String getSmmaCopyright();
	/**
	 * Returns the expiration as a long with no unit given here; isSmmaExpired gives the boolean
	 * check without the caller interpreting that number.
	 */
	public final static native long getSmmaExpiration();
	public final static native boolean isSmmaExpired();

	public final static native void delete_AudioDescriptor(long jarg1);
	public final static native long new_AudioDescriptor__SWIG_0();
	/**
	 * The three-argument constructor takes int, long, int, and the long matches the type of
	 * getSampleSize, the only long field of the descriptor.
	 */
	public final static native long new_AudioDescriptor__SWIG_1(int jarg1, long jarg2, int jarg3);
	public final static native long new_AudioDescriptor__SWIG_2(long jarg1, AudioDescriptor jarg1_);
	public final static native int AudioDescriptor_getNumChannels(long jarg1, AudioDescriptor jarg1_);
	public final static native void AudioDescriptor_setNumChannels(long jarg1, AudioDescriptor jarg1_, int jarg2);
	public final static native long AudioDescriptor_getSampleSize(long jarg1, AudioDescriptor jarg1_);
	public final static native void AudioDescriptor_setSampleSize(long jarg1, AudioDescriptor jarg1_, long jarg2);
	public final static native int AudioDescriptor_getSampleRate(long jarg1, AudioDescriptor jarg1_);
	public final static native void AudioDescriptor_setSampleRate(long jarg1, AudioDescriptor jarg1_, int jarg2);
	public final static native boolean AudioDescriptor_isInitialized(long jarg1, AudioDescriptor jarg1_);
	/**
	 * Like every SWIGUpcast method in this class, takes a single handle and returns another long,
	 * with no wrapper argument.
	 */
	public final static native long AudioDescriptor_SWIGUpcast(long jarg1);

	public final static native void delete_ImageDescriptor(long jarg1);
	public final static native long new_ImageDescriptor__SWIG_0();
	/**
	 * Five constructor forms take five, four, three or two leading arguments, dropping the
	 * trailing int and then the boolean, and _SWIG_5 copies an existing descriptor from its
	 * handle.
	 */
	public final static native long new_ImageDescriptor__SWIG_1(int jarg1, int jarg2, int jarg3, boolean jarg4, int jarg5);
	public final static native long new_ImageDescriptor__SWIG_2(int jarg1, int jarg2, int jarg3, boolean jarg4);
	public final static native long new_ImageDescriptor__SWIG_3(int jarg1, int jarg2, int jarg3);
	public final static native long new_ImageDescriptor__SWIG_4(int jarg1, int jarg2);
	public final static native long new_ImageDescriptor__SWIG_5(long jarg1, ImageDescriptor jarg1_);
	public final static native int ImageDescriptor_getCols(long jarg1, ImageDescriptor jarg1_);
	public final static native void ImageDescriptor_setCols(long jarg1, ImageDescriptor jarg1_, int jarg2);
	public final static native int ImageDescriptor_getRows(long jarg1, ImageDescriptor jarg1_);
	public final static native void ImageDescriptor_setRows(long jarg1, ImageDescriptor jarg1_, int jarg2);
	public final static native int ImageDescriptor_getType(long jarg1, ImageDescriptor jarg1_);
	/**
	 * The setter is named setImageType while the getter is getType; both carry the same int.
	 */
	public final static native void ImageDescriptor_setImageType(long jarg1, ImageDescriptor jarg1_, int jarg2);
	/**
	 * The timestamp is a long, the only non-int field of the image descriptor.
	 */
	public final static native long ImageDescriptor_getTimestampMS(long jarg1, ImageDescriptor jarg1_);
	public final static native void ImageDescriptor_setTimestampMS(long jarg1, ImageDescriptor jarg1_, long jarg2);
	public final static native boolean ImageDescriptor_getMirror(long jarg1, ImageDescriptor jarg1_);
	public final static native void ImageDescriptor_setMirror(long jarg1, ImageDescriptor jarg1_, boolean jarg2);
	public final static native int ImageDescriptor_getOrientation(long jarg1, ImageDescriptor jarg1_);
	public final static native void ImageDescriptor_setOrientation(long jarg1, ImageDescriptor jarg1_, int jarg2);
	public final static native long ImageDescriptor_SWIGUpcast(long jarg1);

	public final static native void delete_AudioContainer(long jarg1);
	/**
	 * Returns the descriptor as a handle, so a caller reads its fields through the AudioDescriptor
	 * accessors above.
	 */
	public final static native long AudioContainer_getAudioDescriptor(long jarg1, AudioContainer jarg1_);
	public final static native long AudioContainer_getLengthInMS(long jarg1, AudioContainer jarg1_);
	/**
	 * copy returns a new long handle distinct from the argument, and the image form below does the
	 * same.
	 */
	public final static native long AudioContainer_copy(long jarg1, AudioContainer jarg1_);
	public final static native long AudioContainer_SWIGUpcast(long jarg1);

	public final static native void delete_ImageContainer(long jarg1);
	public final static native long ImageContainer_getImageDescriptor(long jarg1, ImageContainer jarg1_);
	public final static native long ImageContainer_copy(long jarg1, ImageContainer jarg1_);
	public final static native long ImageContainer_SWIGUpcast(long jarg1);

	public final static native void delete_DataContainer(long jarg1);
	/**
	 * getData returns the bytes as a Java byte array, and getDataSize reports the size separately
	 * as a long.
	 */
	public final static native byte[] DataContainer_getData(long jarg1, DataContainer jarg1_);
	public final static native long DataContainer_getDataSize(long jarg1, DataContainer jarg1_);
	public final static native long DataContainer_getDataDescriptor(long jarg1, DataContainer jarg1_);

	public final static native void delete_DataDescriptor(long jarg1);
	public final static native long new_DataDescriptor();
	/**
	 * readAudio comes in five forms numbered out of order: three take a String array of files and
	 * two a single String, each with up to two trailing ints.
	 */
	public final static native long readAudio__SWIG_3(String[] jarg1, int jarg2);
	public final static native long readAudio__SWIG_4(String[] jarg1);
	public final static native long readAudio__SWIG_2(String[] jarg1, int jarg2, int jarg3);
	/**
	 * readImage takes one path and has no overloads.
	 */
	public final static native long readImage(String jarg1);
	public final static native long readAudio__SWIG_0(String jarg1, int jarg2);
	public final static native long readAudio__SWIG_1(String jarg1);
	public final static native void delete_Recognizer(long jarg1);
	/**
	 * isStarted reports the state that start and stop change on a Recognizer handle.
	 */
	public final static native boolean Recognizer_isStarted(long jarg1, Recognizer jarg1_);
	public final static native void Recognizer_start(long jarg1, Recognizer jarg1_);
	public final static native void Recognizer_stop(long jarg1, Recognizer jarg1_);
	public final static native void delete_RecognizerState(long jarg1);
	/**
	 * FaceRecognizerState exposes three settings, each with a matching getter below: track minimum
	 * frames, initial skip frames and liveness use.
	 */
	public final static native void FaceRecognizerState_setTrackMinFrames(long jarg1, FaceRecognizerState jarg1_, int jarg2);
	public final static native void FaceRecognizerState_setInitialSkipFrames(long jarg1, FaceRecognizerState jarg1_, int jarg2);
	public final static native void FaceRecognizerState_setUseLiveness(long jarg1, FaceRecognizerState jarg1_, boolean jarg2);
	public final static native void delete_FaceRecognizerState(long jarg1);
	public final static native int FaceRecognizerState_getInitialSkipFrames(long jarg1, FaceRecognizerState jarg1_);
	public final static native int FaceRecognizerState_getTrackMinFrames(long jarg1, FaceRecognizerState jarg1_);
	public final static native boolean FaceRecognizerState_getUseLiveness(long jarg1, FaceRecognizerState jarg1_);
	/**
	 * Each status-string method has two forms, one reading the state behind a handle and one
	 * taking a raw int status without any handle, so a stored status int can be turned into a
	 * String later.
	 */
	public final static native String FaceRecognizerState_getFaceStatusString__SWIG_0(long jarg1, FaceRecognizerState jarg1_);
	public final static native String FaceRecognizerState_getFaceStatusString__SWIG_1(int jarg1);
	public final static native String FaceRecognizerState_getLightStatusString__SWIG_0(long jarg1, FaceRecognizerState jarg1_);
	public final static native String FaceRecognizerState_getLightStatusString__SWIG_1(int jarg1);
	public final static native int FaceRecognizerState_getFaceStatus(long jarg1, FaceRecognizerState jarg1_);
	public final static native int FaceRecognizerState_getLightStatus(long jarg1, FaceRecognizerState jarg1_);
	public final static native float FaceRecognizerState_getBrightness(long jarg1, FaceRecognizerState jarg1_);
	public final static native long FaceRecognizerState_SWIGUpcast(long jarg1);
	/**
	 * Both RecognizerState and VoiceRecognizerState declare getMaxEnrollments, each taking its own
	 * wrapper type.
	 */
	public final static native int RecognizerState_getMaxEnrollments(long jarg1, RecognizerState jarg1_);
	public final static native void VoiceRecognizerState_setQualityCheckLevel(long jarg1, VoiceRecognizerState jarg1_, int jarg2);
	public final static native void VoiceRecognizerState_setExpectBatchAudio(long jarg1, VoiceRecognizerState jarg1_, boolean jarg2);
	public final static native void delete_VoiceRecognizerState(long jarg1);
	public final static native int VoiceRecognizerState_getQualityCheckLevel(long jarg1, VoiceRecognizerState jarg1_);
	public final static native String VoiceRecognizerState_getNoiseStatusString__SWIG_0(long jarg1, VoiceRecognizerState jarg1_);
	public final static native String VoiceRecognizerState_getNoiseStatusString__SWIG_1(int jarg1);
	public final static native int VoiceRecognizerState_getNoiseStatus(long jarg1, VoiceRecognizerState jarg1_);
	public final static native float VoiceRecognizerState_getEnergy(long jarg1, VoiceRecognizerState jarg1_);
	public final static native int VoiceRecognizerState_getMaxEnrollments(long jarg1, VoiceRecognizerState jarg1_);
	/**
	 * getEndpoints returns the endpoints as a long array, while getNumEndpoints and
	 * getNumGoodEndpoints return counts as long.
	 */
	public final static native long[] VoiceRecognizerState_getEndpoints(long jarg1, VoiceRecognizerState jarg1_);
	public final static native boolean VoiceRecognizerState_isDone(long jarg1, VoiceRecognizerState jarg1_);
	public final static native long VoiceRecognizerState_getNumEndpoints(long jarg1, VoiceRecognizerState jarg1_);
	public final static native long VoiceRecognizerState_getNumGoodEndpoints(long jarg1, VoiceRecognizerState jarg1_);
	public final static native long VoiceRecognizerState_SWIGUpcast(long jarg1);

	/**
	 * Deleting an enrollment file takes an int mode, a User handle and wrapper, and a String, so
	 * one file is addressed per mode and user.
	 */
	public final static native void MultiEnroller_deleteEnrollmentFile(long jarg1, MultiEnroller jarg1_, int jarg2, long jarg3, User jarg3_, String jarg4);
	public final static native void MultiEnroller_start(long jarg1, MultiEnroller jarg1_);
	public final static native void MultiEnroller_stop(long jarg1, MultiEnroller jarg1_);
	public final static native boolean MultiEnroller_isEnrollmentDone(long jarg1, MultiEnroller jarg1_);
	public final static native void MultiEnroller_save(long jarg1, MultiEnroller jarg1_);
	/**
	 * setCurrUser takes both the User handle and its wrapper; getCurrUser returns only a long.
	 */
	public final static native void MultiEnroller_setCurrUser(long jarg1, MultiEnroller jarg1_, long jarg2, User jarg2_);
	public final static native long MultiEnroller_getCurrUser(long jarg1, MultiEnroller jarg1_);
	public final static native void MultiEnroller_unEnrollUser(long jarg1, MultiEnroller jarg1_, long jarg2, User jarg2_);
	/**
	 * regenerate is static and takes two Strings, so it needs no MultiEnroller handle.
	 */
	public final static native void MultiEnroller_regenerate(String jarg1, String jarg2);
	public final static native long new_MultiEnroller();
	public final static native void delete_MultiEnroller(long jarg1);
	public final static native long MultiEnroller_SWIGUpcast(long jarg1);

	public final static native void delete_MultiRecognizer(long jarg1);
	/**
	 * Both load forms take a String array and then two or one further String, the same shape as
	 * MultiAuthenticator_load below.
	 */
	public final static native void MultiRecognizer_load__SWIG_0(long jarg1, MultiRecognizer jarg1_, String[] jarg2, String jarg3, String jarg4);
	public final static native void MultiRecognizer_load__SWIG_1(long jarg1, MultiRecognizer jarg1_, String[] jarg2, String jarg3);
	public final static native void MultiRecognizer_setSaveEnrollMedia(long jarg1, MultiRecognizer jarg1_, boolean jarg2);
	public final static native boolean MultiRecognizer_getSaveEnrollMedia(long jarg1, MultiRecognizer jarg1_);
	/**
	 * The face and voice state getters return handles that the FaceRecognizerState and
	 * VoiceRecognizerState accessors above then read.
	 */
	public final static native long MultiRecognizer_getFaceRecognizerState(long jarg1, MultiRecognizer jarg1_);
	public final static native long MultiRecognizer_getVoiceRecognizerState(long jarg1, MultiRecognizer jarg1_);
	public final static native long MultiRecognizer_getUsers(long jarg1, MultiRecognizer jarg1_);
	public final static native long MultiRecognizer_getUser(long jarg1, MultiRecognizer jarg1_, String jarg2);
	public final static native int[] MultiRecognizer_getModes(long jarg1, MultiRecognizer jarg1_);
	/**
	 * Attaches a DataDescriptor handle and its wrapper to one int mode.
	 */
	public final static native void MultiRecognizer_setModeDescriptor(long jarg1, MultiRecognizer jarg1_, int jarg2, long jarg3, DataDescriptor jarg3_);
	public final static native long MultiRecognizer_getPlugins(long jarg1, MultiRecognizer jarg1_);
	public final static native void MultiRecognizer_start(long jarg1, MultiRecognizer jarg1_);
	public final static native void MultiRecognizer_stop(long jarg1, MultiRecognizer jarg1_);
	public final static native boolean MultiRecognizer_isStarted(long jarg1, MultiRecognizer jarg1_);
	/**
	 * The only call in this class that sends raw bytes into native code, as a Java byte array
	 * together with an int and a long.
	 */
	public final static native void MultiRecognizer_processData(long jarg1, MultiRecognizer jarg1_, int jarg2, long jarg3, byte[] jarg4);
	public final static native String MultiRecognizer_getSessionMetadata(long jarg1, MultiRecognizer jarg1_);
	/**
	 * addMetadata takes a pair of Strings, and getSessionMetadata returns one String.
	 */
	public final static native void MultiRecognizer_addMetadata(long jarg1, MultiRecognizer jarg1_, String jarg2, String jarg3);
	public final static native long MultiRecognizer_SWIGUpcast(long jarg1);

	public final static native void delete_MultiAuthenticator(long jarg1);
	/**
	 * Security level and combination method are both plain ints with getter and setter pairs;
	 * combinationMethodFromString and combinationMethodToString map the latter to and from
	 * Strings.
	 */
	public final static native int MultiAuthenticator_getSecurityLevel(long jarg1, MultiAuthenticator jarg1_);
	public final static native void MultiAuthenticator_setSecurityLevel(long jarg1, MultiAuthenticator jarg1_, int jarg2);
	public final static native int MultiAuthenticator_getCombinationMethod(long jarg1, MultiAuthenticator jarg1_);
	public final static native void MultiAuthenticator_setCombinationMethod(long jarg1, MultiAuthenticator jarg1_, int jarg2);
	/**
	 * enhanceEnrollment returns a String array and exists with and without a trailing boolean.
	 */
	public final static native String[] MultiAuthenticator_enhanceEnrollment__SWIG_0(long jarg1, MultiAuthenticator jarg1_, String jarg2, boolean jarg3);
	public final static native String[] MultiAuthenticator_enhanceEnrollment__SWIG_1(long jarg1, MultiAuthenticator jarg1_, String jarg2);
	public final static native long MultiAuthenticator_getAuthenticationResult(long jarg1, MultiAuthenticator jarg1_);
	public final static native void MultiAuthenticator_start(long jarg1, MultiAuthenticator jarg1_);
	/**
	 * hasAuthenticationResult gives a boolean check that a caller can make before
	 * getAuthenticationResult, which returns a handle.
	 */
	public final static native boolean MultiAuthenticator_hasAuthenticationResult(long jarg1, MultiAuthenticator jarg1_);
	public final static native void MultiAuthenticator_load__SWIG_0(long jarg1, MultiAuthenticator jarg1_, String[] jarg2, String jarg3, String jarg4);
	public final static native void MultiAuthenticator_load__SWIG_1(long jarg1, MultiAuthenticator jarg1_, String[] jarg2, String jarg3);
	/**
	 * The authenticator is built with no arguments and receives its users and settings afterwards
	 * through load and the setters above.
	 */
	public final static native long new_MultiAuthenticator();
	public final static native long MultiAuthenticator_SWIGUpcast(long jarg1);

	/**
	 * Takes the image height and width, the edge and centre colours and the PNG path to write.
	 */
	public final static native void ImageUtils_makeCenterGradientImage(long jarg1, long jarg2, int jarg3, int jarg4, String jarg5);
	/**
	 * ImageUtils has this delete_ but no new_ in this class, and its one declared method,
	 * makeCenterGradientImage above, is static and takes no handle.
	 */
	public final static native void delete_ImageUtils(long jarg1);

}
