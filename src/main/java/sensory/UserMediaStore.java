/*
 * Media live under userDir/default/<type directory>, while the default photo default.bmp sits
 * directly in userDir. listMedia places that default photo first when it exists, then appends
 * matching files from the type's directory. makeDefaultPhoto refreshes default.bmp from the photo
 * directory. File names are matched by suffix through FileExtensionFilter.
 */
package sensory;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterators;
import com.veldenia.vvlock.model.MediaType;
import com.veldenia.vvlock.model.UserMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/** An access facade for user media files: photographs, audio, etc. Used as a facade above file
 * system to translate Files to UserMedia models
 */
public final class UserMediaStore {
    
    private final File userDir;
    
    public UserMediaStore(final File userDir) {
        this.userDir = userDir;
    }
    
    public List<UserMedia> listMedia(final MediaType mediaType) {
        final List<UserMedia> userMedia = new ArrayList<>();
        FileExtensionFilter fileTypeFilter;
        // Photos are listed by the "_enhance.bmp" suffix and audio by its type extension; any
        // other media type is rejected.
        switch (mediaType) {
            case PHOTOS:
                fileTypeFilter = new FileExtensionFilter("_enhance.bmp");
                break;
            case AUDIO:
                fileTypeFilter = new FileExtensionFilter(MediaType.AUDIO.fileExtension);
                break;
            default:
                throw new IllegalArgumentException("Unknown media type: " + mediaType);
        }
        
        final File mediaDir = getMediaDir(mediaType);
        
        if (mediaType == MediaType.PHOTOS) {
            // add default.bmp to the returned results
            final File defaultPhoto = getDefaultPhotoFile();
            // The default photo is added before the directory scan, so when present it is always
            // the first element.
            if (defaultPhoto.exists())
                userMedia.add(toUserMedia(defaultPhoto));
        }
        
        if (mediaDir.exists() && mediaDir.isDirectory()) {
            final String[] mediaFiles = mediaDir.list();
            // File.list returns null on an I/O error, and an empty directory adds nothing.
            if (mediaFiles != null && mediaFiles.length > 0) {
                // file names paired with file last modified time
                userMedia.addAll(Collections2.transform(Collections2.filter(Arrays.asList(mediaFiles), fileTypeFilter), new Function() {
                    @Override
                    public Object apply(final Object fileName) {
                        return toUserMedia(new File(mediaDir, (String) fileName));
                    }
                }));
            }
        }

        return userMedia;
    }

    private File getMediaDir(final MediaType mediaType) {
        final File defaultUserDir = new File(userDir, "default");
        return new File(defaultUserDir, mediaType.dirName);
    }
    
    static UserMedia toUserMedia(final File mediaFile) {
        final String absoluteFilePath = mediaFile.getAbsolutePath();
        // Records the absolute path and modification time; File.lastModified gives 0 for a file
        // that does not exist.
        return new UserMedia(absoluteFilePath, mediaFile.lastModified());
    }
    
    private File getDefaultPhotoFile() {
        return new File(userDir, "default.bmp");
    }
    
    /**
     * Copies the first photo image found in the photos directory to default.bmp.
     *
     * @return the newly created default.bmp file
     */
    public synchronized File makeDefaultPhoto() throws IOException {
        final File photoDir = getMediaDir(MediaType.PHOTOS);
        final String[] mediaFiles = photoDir.list();
        if (mediaFiles == null || mediaFiles.length == 0)
            throw new IOException("No user images found");
        try {
            final Iterable<String> allPhotos = Arrays.asList(mediaFiles);
            final FileExtensionFilter photoFileFilter = new FileExtensionFilter(MediaType.PHOTOS.fileExtension);
            // Takes the first name with the photo extension in File.list order, which is not
            // sorted, so the chosen photo can vary; no match makes find throw
            // NoSuchElementException, which is reported as IOException.
            final String userPhotoFileName = Iterators.find(allPhotos.iterator(), photoFileFilter);
            final File userPhotoFile = new File(photoDir, userPhotoFileName);
            final File defaultPhotoFile = getDefaultPhotoFile();
            // The old default is removed before copying, and the synchronized method keeps
            // concurrent callers from interleaving the delete and the copy.
            FileOperations.deleteQuietly(defaultPhotoFile);
            FileOperations.copyFile(userPhotoFile, defaultPhotoFile);
            return defaultPhotoFile;
        } catch (NoSuchElementException e) {
            throw new IOException("Default user image not found", e);
        }
    }
    
    public static final class FileExtensionFilter implements Predicate {
        private final String extension;
        
        public FileExtensionFilter(final String extension) {
            this.extension = extension;
        }
        
        @Override
        public boolean apply(final Object o) {
            final String input = (String) o;
            // A plain suffix test: null names never match, and a non-String argument fails the
            // cast.
            return input != null && input.endsWith(extension);
        }
    }
}
