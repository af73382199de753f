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
        // The arguments are swapped to sort descending. Ids compare as numbers, so "10" sorts
        // before "9".
        return Long.compare(Long.parseLong(other.getId()), Long.parseLong(user.getId()));
    }
}
