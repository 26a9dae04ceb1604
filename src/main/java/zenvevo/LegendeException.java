package zenvevo;

/**
 * Exception de la légende
 */
class LegendeException extends Exception {

  /**
   * Constructeur
   * @param message message de l'exception
   */
  public LegendeException(String message) {
    // Only the message is carried; chargerLegende prints it and exits.
    super(message);
  }
}
