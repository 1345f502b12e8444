package com.melmerio.trans.api.struct;

//============================================================
//	typedef   struct  
//	{       
//	 	short x ;       
//	  	short y ;          
//	    	unsigned  short  action ; /* see n_touch modes  */ 
//	}TCpoint；
//============================================================
public class TCpoint {
	/**
	 * Plain holder with no byte form; the C short fields are held as int.
	 */
	public int x;
	public int y;
	public int action;
	public TCpoint(int x, int y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}
	
	public TCpoint() {
		this.x = 0;
		this.y = 0;
		this.action = 0;
	}  	
}
