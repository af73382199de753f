package sensory;

import com.veldenia.vvlock.model.User;

import java.util.Comparator;

final class UserIdComparator implements Comparator<User> {
    final UserFolders userFolders;

    UserIdComparator(UserFolders userFolders) {
        this.userFolders = userFolders;
    }

    @Override
    public int compare(User user, User other) {
        // The arguments are swapped to sort descending. Ids compare as strings, so "9" sorts
        // before "10".
        return other.getId().compareTo(user.getId());
    }
}
