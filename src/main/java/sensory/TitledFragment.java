/*
 * Lets a fragment supply a string resource id for its title; TabHostFragment uses it to set the
 * activity title on resume.
 */
package sensory;

public interface TitledFragment {

    int getTitleRes();

}
