package lu.solronix.util.character;

// @see com.google.common.annotations.VisibleForTesting
public @interface VisibleForTesting
{
	// no method
}
