/*
 * On both init and release, calls target.slideActionBar with true as the first argument when mode
 * is 0 and false for any other mode, always with false as the second argument.
 */
package search;

import app.hls.ActionBarController;
import app.callinfo.CallInfoUtils;

public final class ChoiceBinder extends CallInfoUtils
{
	public final ActionBarController target;
	public final int mode;

	public ChoiceBinder(ActionBarController target, int i)
	{
		mode = i;
		this.target = target;
	}

	@Override
	public final void onInit()
	{
		switch (mode)
		{
			default:
				target.slideActionBar(false, false);
				break;

			case 0:
				target.slideActionBar(true, false);
				break;
		}
	}

	/**
	 * Branches the same way as onInit, so release repeats the init call.
	 */
	@Override
	public final void onRelease()
	{
		switch (mode)
		{
			case 0:
				target.slideActionBar(true, false);
				break;

			default:
				target.slideActionBar(false, false);
				break;
		}
	}
}
