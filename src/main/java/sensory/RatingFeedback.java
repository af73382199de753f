/*
 * Holds the three rating answers as the strings sent in rating events; each stays none until its
 * setter stores yes or no.
 */
package sensory;

public final class RatingFeedback {
  public String improveApp = "none";
  public String rateApp = "none";
  public String enjoyApp = "none";

  public void setEnjoyApp(boolean userPosition) {
    this.enjoyApp = userPosition ? "yes" : "no";
  }

  public void setRateApp(boolean userPosition) {
    this.rateApp = userPosition ? "yes" : "no";
  }

  public void setImproveApp(boolean userPosition) {
    this.improveApp = userPosition ? "yes" : "no";
  }
}
