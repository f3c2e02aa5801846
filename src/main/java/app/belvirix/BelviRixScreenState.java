package app.belvirix;

/**
 * Marker type; DelegatingLambda case 0 casts item1 to it before calling BelviRixContent.
 */
public interface BelviRixScreenState {}
