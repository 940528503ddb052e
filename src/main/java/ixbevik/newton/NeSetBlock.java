/*
 * Plain data holder describing how a block is set up: its type, an empty string value, a toRemove
 * count, two animation names, a start animation, an out direction and a scale. The four
 * constructors cover the combinations of the optional animationStart and out arguments.
 */
package ixbevik.newton;

public class NeSetBlock {
	public NeBlockType type;
	public String empty;
	public int toRemove;
	public String animationOne, animationAll;
	public NeCommonAnimations animationStart;
	/**
	 * Top is kept by the constructors that take no out argument.
	 */
	public NeBlockOutType out = NeBlockOutType.Top;
	/**
	 * No constructor sets these, so they stay 1 unless assigned after construction.
	 */
	public float scalex = 1, scaley = 1;
	public NeSetBlock(NeBlockType type, String empty, int toRemove, String animationOne, String animationAll) 
	{
		this.type = type;
		this.empty = empty;
		this.toRemove = toRemove;
		this.animationOne = animationOne;
		this.animationAll = animationAll;
		// Without an explicit start animation, NeCommonAnimations.None is used.
		this.animationStart = NeCommonAnimations.None;
	}

	public NeSetBlock(NeBlockType type, String empty, int toRemove, String animationOne, String animationAll, NeBlockOutType out) 
	{
		this.type = type;
		this.empty = empty;
		this.toRemove = toRemove;
		this.animationOne = animationOne;
		this.animationAll = animationAll;
		this.animationStart = NeCommonAnimations.None;
		this.out = out;
	}

	
	
	
	
	public NeSetBlock(NeBlockType type, String empty, int toRemove, String animationOne, String animationAll, NeCommonAnimations animationStart) 
	{
		this.type = type;
		this.empty = empty;
		this.toRemove = toRemove;
		this.animationOne = animationOne;
		this.animationAll = animationAll;
		this.animationStart = animationStart;
	}
	public NeSetBlock(NeBlockType type, String empty, int toRemove, String animationOne, String animationAll, NeCommonAnimations animationStart, NeBlockOutType out) 
	{
		this.type = type;
		this.empty = empty;
		this.toRemove = toRemove;
		this.animationOne = animationOne;
		this.animationAll = animationAll;
		this.animationStart = animationStart;
		this.out = out;
	}

}
