package ixbevik.newton;

/**
 * Most groups share one scheme. The suffix (Hit, JumpOn, StepOn) names the contact that triggers
 * the element, and the prefix (Switchable, Destructable, ShortDrop, ShortHide) names what happens.
 * The comments after each value describe the intended behaviour.
 */
public enum NeProperty 	{
	SwitchableStepOn,// step once. Turns on and off
	SwitchableJumpOn,// jump "into". Turns on and off
	SwitchableDirectional,// turns on/off depending on angle (each action changes on/off)
	SwitchableHit,// turns on and off
	SwitchableOnce,// turns on after first use
	SwitchableTimed,// turned on for a limited time
	SwitchableByObjects, // toggle switch is moved there
	SwitchableByWeight, // trigger blocks when something is weighting them down
	Bouncy, // gives bounce into monsters
	BouncyBall, // just like bouncy but ball style
    BouncyBallDirectional, // ball style, but cushion gets down in hit direction
	Attachable, // can work as attach point for hook
	ConstantAttachement, // nucleus is attached there (e.g. for wind) 
	Wind,   // wind blocking items, animated. Provides velocity boost. Stops when switch property turned off
	WindForce, // wind pushing a character
	Transparent,   // transparent wall
	SemiTransparent,   // half-transparent 
	DestructableHit, // fourth action hit to destroy
	DestructableJumpOn, // fourth action jump to destroy
	DestructableStepOn, // second action step to destroy
	DestructableSurroundingsToo, // pressing the wall destroys closest areas too
	ShortDropHit, // action to get the item drop another
	ShortDropJumpOn,//action to get the item drop another
	ShortDropStepOn,//action to get the item drop another
	ShortHideHit, // on fourth hit hide
	ShortHideJumpOn, // action to hide
	ShortHideStepOn,
	InvisibleUntilTouched,
	OneWay,
    ReturnsToAngle0,
    ReturnsToAngle90,
    HasSomethingAttached,
    DontFollowArrows,
    IgnoreMonsterWalls, // monsters won't get held at borders
    HitResistant,
    NoSlide
}
