/*
 * Lists the post-processing modes a game can select. NePlatformerElements.update checks
 * PixelingNormal, PixelingSaturated and PixelingHigh to snap the camera to a grid of 4 or 8.
 */
package ixbevik.newton;

public enum NePostProcessing 
{

    None,
    SlightBloom,
    Bloom,
    BloomSmall,
	BloomVerySmall,
	BloomBackground,

	CRT,
	CRTSimple,
    Vignette,
    Curved,
    BlurBackground,
	Greyscale,
	GreyscaleBackground,
	BloomGreyscaleBackground,
	BloomGreyscale,
	Oversaturated,
    Lowsaturated,
    Overblown,
    OldTime,
	Underwater,
    Shine,
    Fire,
    
    MotionBlurLow,
    MotionBlurNormal,
    MotionBlurHeavy,
    MotionBlurUnreal,
    
    PixelingLow,
    PixelingNormal,
    PixelingSaturated,
    PixelingHigh,

	Colorize,
    ColorizeGameboy,
	ColorizeGreyscale
          

}
