import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQFrut extends MIDlet implements Runnable
{
	public static int a = 60;
	public static AppTHQFrut a_4;
	public static Graphics a_7;
	public static int c;
	public static int d;
	public static int e;
	public static int f;

	public static int[] b_3;
	public static int i;

	private static boolean K;

	private static short[][] c_5;
	
	private static Font[] a_16;

	private static byte[] D_2;

	private static short[] b_8;
	
	public static int p, q, r;

	public static final String[] b_9;

	public static int u;
	private static final g c_6;

	public static StringBuffer a_27;
	public static short[][] a_28;
	public static int w;
	public static byte a_29;

	public static int B_2;
	public static int C_3;

	public static boolean d_8;
	public static int[][] a_30;
	
	public static int[] f_4, g_6, h_5, i_4, j_3;
	public static int  D_3, E_4, F_3;
	
	public static boolean e_6;
	
	public static int I_3, J_3, K_3;
	
	public static final byte[] f_6;
	
	public static long[] a_31;
	public static long[] b_12;
	public static long[] c_11;
	public static boolean[] a_32;
	public static int T_2;
	public static int U_2;
	public static int V_2;
	public static int W_2;
	public static int[] k_4;
	public static int[] l_3;
	public static byte[] u_2;

	public static int ag, al, ao, aq;
	public static boolean t_4;
	public static int au, av;
	public static boolean x_3;
	public static boolean y_3;
	public static int ay;
	public static int[] z_4;

	public static final void a_41( int state, boolean waving)
	{
		// With a negative state, the mode comes from av; otherwise state 0 selects the p-indexed
		// palette.
		final int m = state < 0 ? ( av == 0 ? 1 : 0 ) : ( state == 0 ? 1 : 0 );
		a( a_7, m != 0 ? b.g[ p ] : b.a[ au ],  m != 0 ? b.f[ p ] :  b.b[ au ], 0, 0, 128, ( m == 0 && au == 2 ? 80 : 160 ), 2);
		if( m == 0 && au == 2 ) a( a_7, b.b[ au ], 0xEEE7B8, 0 , 80, 128, 80, 2 );
	}
	public static final void bG()
	{
		if( av != 0 )
		{
			// draw backgrounds

			if( au == 0 )
			{
				if( al > 0 )
				{
					b( a_7, 2 );
					h_8( 48, 2 * 40 );
				}
			}

			else if( au == 1 )
			{
				z_4( 0x270F );
				for( int i = 0; i < D_3; i++ )
				{
					final int column_speed = h_5[ i ];
					if( al == 1 && ( aq % 2 == 0 ) )
					{
						f_4[ i ]--;
						g_6[ i ] += column_speed;
					}
					// respawn once below the screen
					if( y_3(g_6[ i ]) > 237 )
					{
						f_4[ i ] = 128 + c_6( 32 );
						g_6[ i ] = x_3( -c_6( 5 * 16 ) );
						h_5[ i ] = x_3( 1 ) + c_6( x_3( 2 ) );
					}
					
					int tempX = f_4[ i ];
					int tempY = g_6[ i ];
					
					for( int j = 0; j < 3; j++ )
					{
						int oldX = tempX;
						int oldY = tempY;
						
						if( j == 0 )
						{
							int oldX_1 = f_4[ i ];
							int oldY_1 = y_3(g_6[ i ]);
							a( a_7, 44,  oldX_1, oldY_1, 0 ); 
						}						
						
						tempX += 11;
						tempY -= column_speed * 11;
						
						// dark outline of the trail segment
						a( a_7, 0x4F6E7E );
						
						final int _currentY = y_3(oldY) ;
						final int _targetY = y_3(tempY);
						d( a_7, oldX + 1, _currentY, tempX + 1, _targetY );
						d( a_7, oldX - 1, _currentY, tempX - 1, _targetY );
						d( a_7, oldX, _currentY - 1, tempX, _targetY - 1 );
						d( a_7, oldX, _currentY + 1, tempX, _targetY + 1 );										
						
						a( a_7, b.k[ j ] );
						d( a_7, oldX, _currentY, tempX, _targetY );
					}
				}
			} 
			
			else if( au == 2 )
			{
				a( 0x89C1EF, f_4, g_6, D_3, 1);
			}
			
			else if( au == 3 )
			{
				h_8( 47, 3 * 20 );
				a(0, i_4, j_3, E_4, 9);
			}
		
			bI();
			return;
		} 
		else 
			if( p == 0 )
			{
				h( 0x15, 0x26, 0x3F, 0x15 );
				
			} else if( p == 2 )
			{

				h( 12, 0x25, 76, 25 );
				
				if( u % 4 == 0 && al == 1 )
				{
					F_3--;
				}
				if( F_3 < -7 )
				{
					F_3 = 128 + 7;
				}
				a(a_7, 39, F_3, 0x99, 0);

			} else if( p == 3 )
			{
				a( -1, f_4, g_6, D_3, 1);

			} else if( p == 4 )
			{
				h( 16, 0x2B, 107, 16 );
			}
	}

	public static final void bH()
	{
		a_41( -1, false );

		if( av != 0 )
			return;
		bI();
	}
	public static final void bI()
	{
		if( av == 0 && p == 3 )
		{
			a( a_7, 40,  0xA, 0x9A, 0 );
		}
		J_3( -1 );

		if( av != 0 )
		{
			if( au == 0 )
			{
				a( a_7, 46, 10, 160 );
			}
		} else if( p == 3 )
		{
			a( a_7, 41, 25, 160, 0 );
		}
	}
	
	public static final void bJ()
	{
		if(  av == 0 && p != 4 || av != 0 && au != 0 )
			a( a_7, av != 0 ? 32 + au : 27 + p, 0, 0, 0 );
		else if( av == 0 && p == 4 ) {
			a( a_7, 31, 0, 114, 0 );
			a( a_7, 31, 96, 114, 1 );
		}
	
}
	
	public static final void g( boolean everything )
	{
		final int gameScreen = p_2();

		bH();
		bG();
		bJ();

		if( everything )
		{
			// draw beams
			bL();
		}

		// draw animated icons
		bM();

		if( everything )
		{
			// draw ingame data
			if( a_29 != 0 && s_6( gameScreen ) )
			{
				if( av != 0 )
				{
					bO();
				} else {
					if( a_28[ p ][ r ] > 0 )
						i( true );
				}

				if( av != 0 )
				{
					// blink the clock while under 10 seconds
					if( ao != 0 && ao <= 10000 && !( aq % 9 > 4 ) )
					{

					} else
						bN();
				} else
					i( false );
			}

			if( av != 0 )
			{
				h( false );
			
				a( a_7, 12, 0x1B, 0x0E, 0 );
				a( a_7, 73 + ag - 3, 0x1B, 0x0E, 0 );
			}
		}

		if( al > 0 )
		{
			if( everything || gameScreen == 74 )
			{
				if( e_6 )
					b( a_7, 1 );
				
				b( a_7, 0 );
				
			} else
				b( a_7, 0, 147, 0x80, 13 );
		}

	}

	public static final void a(long[] beams, int beam_max, int which_beam)
	{
		// start point snapped by the previous segment
		int prevBeam_x = 0, prevBeam_y = 0;
		
		if( which_beam >= 0)
		{
			final int laser_color = ( which_beam == 1 ) 
					? (av != 0 ? b.e[ au ] : b.j[ p ]) 
					: ( which_beam == 0 ? (av != 0 ? b.c[ au ] : b.h[ p ]) : (av != 0 ? b.d[ au ] : b.i[ p ] ));
			a( a_7, laser_color );
		}
		
		for( int i = 0; i < beam_max; i++ )
		{

			// evaluate beam coordinates
			int beam1_x = prevBeam_x != 0 ? prevBeam_x : y_3( (int) (beams[ i ] >> 32) );
			int beam1_y = prevBeam_y != 0 ?  prevBeam_y : y_3( (int) beams[ i ] );
			
			
			// The last point wraps to index 0, so the beam list is drawn as a closed loop.
			final int x2_currentBeam = i + 1 >= beam_max ? 0 : i + 1;
			int beam2_x = y_3( (int) (beams[ x2_currentBeam ] >> 32) );
			int beam2_y = y_3( (int) beams[ x2_currentBeam ] );

			// snap to horizontal and vertical lines only
			if( W_2 == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
					prevBeam_x = beam2_x;
					prevBeam_y = 0;
				}
				// recalculate end point for horizontal line
				else
				{
					beam2_y = beam1_y;
					prevBeam_y = beam2_y;
					prevBeam_x = 0;
				}
			}
			// A negative layer draws only the corner sprites, and skips any corner that lies on a
			// static beam from b_12/c_11 so the two sprites do not overlap.
			if( which_beam < 0 )
			{

				boolean draw = true;
				for( int j = 0; j < U_2; j++ )
				{
					final int b11_x = y_3( e( b_12[ j ]) );
					final int b11_y = y_3( f( b_12[ j ]) );
					final int b12_x = y_3( e( c_11[ j ]) );
					final int b12_y = y_3( f( c_11[ j ]) );

					if( (  beam1_x == b11_x && beam1_y <=  b_9( b11_y, b12_y ) && beam1_y >=  c_5( b11_y, b12_y )  )
						|| 
							(  beam1_y == b11_y && beam1_x <= b_9( b11_x, b12_x ) && beam1_x >=  c_5( b11_x, b12_x ) )
						)
					{
						draw = false;
						break;
					}
				}
				if( draw )
				{
					// The previous point wraps to the last index for i == 0, matching the closed
					// loop.
					final int prev = ( i - 1 >= 0 ? i - 1 : beam_max - 1 );
					final int prevBeam1_x = y_3( e( beams[ prev ]  ) );	
					final int prevBeam1_y =  y_3( f( beams[  prev ] ) );
					a( prevBeam1_x, prevBeam1_y, beam1_x, beam1_y,  beam2_x, beam2_y);

				}
			} else
			{
				a( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
			}
		}
	}

	// draws the corner sprite where two beam segments meet
	public static final void a( int prev_x, int prev_y, int x, int y, int next_x, int next_y )
	{
		int frame = 0;
		// Frames 0..3 pick one of four corner orientations from the incoming and outgoing
		// direction. Any other pair of segments keeps frame 0.
		if( prev_x == x && y == next_y )
		{
			if( prev_y > y )
			{
				frame = next_x > x ? 0 : 1;
			} else
			{
				frame = next_x > x ? 2 : 3;
			}
		} else if( prev_y == y && x == next_x )
		{
			if( prev_x > x )
			{
				frame = next_y > y ? 0 : 2;
			} else
			{
				frame = next_y > y ? 1 : 3;
			}
		}
		// The sprite is offset by 2 pixels to centre it on the joint.
		a( a_7, 49 + ( av == 0 ? p : 5 + au ), x - 2, y - 2, frame );
	}

	// draws one beam segment in the style of the given beam layer
	public static final void a( int x1, int y1, int x2, int y2, int which_beam )
	{
		// Segments are assumed axis-aligned: any x difference counts as horizontal.
		final boolean horizontal = x1 != x2;
		if( which_beam == 0 )
		{
			if( W_2 == 0 )
			{
				if( horizontal )
				{
					if( x1 < x2 )
					{
						// The rectangle starts one pixel left and is 2 pixels wider, so it covers
						// both endpoints. For example, x1=10 and x2=20 fill from x 9 with width
						// 12.
						f( a_7, x1 - 1, y1, b_8( x1 - x2 ) + 2, 2 );
						return;
					}
					f( a_7, x2 - 1, y1, b_8( x1 - x2 ) + 2, 2 );
					return;
				}
				if( y1 < y2 )
				{
					f( a_7, x1 - 1, y1, 2, b_8( y1 - y2 ) );
					return;
				}
				f( a_7, x1 - 1, y2, 2, b_8( y1 - y2 ) );
				return;
			}
			d( a_7, x1, y1, x2, y2 );
			if( horizontal )
			{
				d( a_7, x1, y1 + 1, x2, y2 + 1 );
				return;
			}
			d( a_7, x1 - 1, y1 + 1, x2 - 1, y2 + 1 );
			return;
		}
		if( which_beam == 1 )
		{
			if( horizontal )
			{
				d( a_7, x1, y1 - 1, x2, y2 - 1 );
				d( a_7, x1, y1 + 2, x2, y2 + 2 );
				return;
			}
			d( a_7, x1 - 2, y1, x2 - 2, y2 );
			d( a_7, x1 + 1, y1, x2 + 1, y2 );
			return;
		}
		if( horizontal )
		{
			d( a_7, x1, y1 - 2, x2, y2 - 2 );
			return;
		}
		d( a_7, x1 + 2, y1 + 1, x2 + 2, y2 + 1 );
	}

	// draws the static beams of the given layer
	public static final void K( int which_beam )
	{
		final int laser_color = ( which_beam == 1 ) 
				? (av != 0 ? b.e[ au ] : b.j[ p ]) 
				: ( which_beam == 0 ? (av != 0 ? b.c[ au ] : b.h[ p ]) : (av != 0 ? b.d[ au ] : b.i[ p ] ));
		a( a_7, laser_color );

		for( int i = 0; i < U_2; i++ )
		{
			int beam1_x = y_3( (int) (b_12[ i ] >> 32) );
			int beam1_y = y_3( (int) b_12[ i ] );
			int beam2_x = y_3( (int) (c_11[ i ] >> 32) );
			int beam2_y = y_3( (int) c_11[ i ] );

			// snap to horizontal and vertical lines only
			if( W_2 == 0 )
			{
				final int diff = beam2_x - beam1_x;
				// recalculate end point for vertical line
				if( ( diff < 0 ? -diff : diff ) < 6 )
				{
					beam2_x = beam1_x;
				} else
					beam2_y = beam1_y;
			}

			a( beam1_x, beam1_y, beam2_x, beam2_y, which_beam );
		}

	}
	
	public static final void bK()
	{
		
		// There are two flags in a_32 per static beam, one for each end. Bit 0 of i selects the
		// b_12 end or the c_11 end, and i >> 1 selects the beam.
		final int max_cnt1 = U_2 << 1;		
		
		// draw corners at the marked beam ends
		for( int i = 0; i < max_cnt1; i++ )
		{

			if( a_32[ i ] )
			{
				final int j = i >> 1;
				final int j1 = i % 2;
				
				//determine beam direction 
				final int beam1_x = y_3( e( ( j1 == 0 ? b_12[ j ] : c_11[ j ] ) ));
				final int beam1_y = y_3( f( ( j1 == 0 ? b_12[ j ] : c_11[ j ] ))  );
				
				final int beam2_x = y_3( e( ( j1 == 0 ? c_11[ j ] : b_12[ j ] )) );
				final int beam2_y = y_3( f( ( j1 == 0 ? c_11[ j ] : b_12[ j ] ))  );
				
				int orient_x1 = 0;
				int orient_y1 = 0;

				// find the segment that joins this beam end
				for( int k = 0; k < U_2; k++ )
				{
					final int sp_beam1_x = y_3( e( b_12[ k ] ) );
					final int sp_beam1_y = y_3( f( b_12[ k ] ) );
					final int sp_beam2_x = y_3( e( c_11[ k ] ) );
					final int sp_beam2_y = y_3( f( c_11[ k ] ) );

					if( ( sp_beam1_x == beam1_x && sp_beam1_y != beam1_y && sp_beam1_x != beam2_x && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y )
						|| ( sp_beam1_x != beam1_x && sp_beam1_y == beam1_y && sp_beam1_y != beam2_y && sp_beam2_x == beam1_x && sp_beam2_y == beam1_y ) )
					{
						orient_x1 = sp_beam1_x;
						orient_y1 = sp_beam1_y;
						break;
					} else if( ( sp_beam2_x == beam1_x && sp_beam2_y != beam1_y && sp_beam2_x != beam2_x && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y )
							|| ( sp_beam2_x != beam1_x && sp_beam2_y == beam1_y && sp_beam2_y != beam2_y && sp_beam1_x == beam1_x && sp_beam1_y == beam1_y ) )
					{
						orient_x1 = sp_beam2_x;
						orient_y1 = sp_beam2_y;
						break;
					}
				}
				a( orient_x1, orient_y1, beam1_x, beam1_y, beam2_x, beam2_y);
			}
		}
	}
	
	public static final void bL()
	{
		// Layers are drawn 2, then 1, then 0, so layer 0 ends up on top. Corners are drawn last,
		// and only in snapped mode (W_2 == 0).
		a( a_31, T_2, 2);
		K(2);

		a( a_31, T_2, 1);
		K(1);

		a( a_31, T_2, 0);
		K(0);
				
		if( W_2 != 0 ) return;
		
		a( a_31, T_2, -1);
		bK();
	}

	public static final void bM()
	{		
		// Icons are drawn in reverse index order, so lower indices paint over higher ones. A
		// negative u_2 entry means the slot is empty.
		for( int i = V_2 - 1; i >= 0; i-- )
		{
			if( u_2[ i ] >= 0 )
			{
				final int ani_x = y_3( k_4[ i ] );
				final int ani_y = y_3( l_3[ i ]);
				a( a_7, 73 + u_2[ i ] - 3, ani_x, ani_y, 0 );	
				if( u_2[ i ] == ag )
				{
					// two sparkles around the current icon
					final int phase = aq + ani_x + ani_y;
					final int sparkle_cnt = phase >> 3;
					// The generator is reseeded from the position and a slow phase counter (aq >>
					// 3), so sparkle positions stay fixed for 8 ticks and are reproducible each
					// frame.
					z_4( ani_x + ani_y + sparkle_cnt);
					a( a_7, 16,   ani_x - 6 + x_5() % 12, ani_y - 6 + x_5() % 12, e( (phase & 7) * 36 ,  3 ));
					// The second sparkle runs 18 ticks ahead so the two sparkles do not pulse
					// together.
					final int next_phase = phase + 18;
					z_4( ani_x + ani_y + (next_phase >> 3));
					a( a_7, 16, ani_x - 6 + x_5() % 12, ani_y - 6 + x_5() % 12, e( (next_phase & 7) * 36 , 3 ) );

				}
			}
		}
	}


	// bar width in the high half, bar x in the low half
	public static final int G_5()
	{
		// Packs two 16-bit values, for example 90 << 16 | 19. Callers split them with >> 16 and &
		// 0xFFFF.
		return ( 90 << 16 ) | 0x13;
	}
	
	// bar height in the high half, bar y in the low half
	public static final int e_8( boolean next_bonus )
	{
		return ( 4 << 16 ) | ( ( next_bonus ) ? 66 : 25 );
	}

	// fixed-point scaling of the bar length by B_2
	public static final int K_3(int gr_length)
	{
		return q(h(i(B_2, r(E_5())), r(gr_length - 1)));
	}
	

	public static final void h( boolean next_icon )
	{

		final int critical_info = G_5();
		final int bar_w = critical_info >> 16;
		final int x = critical_info & 0xFFFF;

		final int og_info = e_8( next_icon );
		final int bar_h = og_info >> 16;
		final int y = og_info & 0xFFFF;

		int numerator = b_3[ 1 ];
		int divisor = b_3[ 0 ];
		// An empty denominator for the next-icon bar is replaced with 1/1, which avoids division
		// by zero and draws a full bar.
		if( next_icon && divisor == 0 )
		{
			numerator = 1;
			divisor = 1;
		}
		final int length = next_icon ? bar_w * numerator / divisor : K_3( bar_w );
		
		// growing highlight behind the bar
		if( t_4 && !next_icon )
		{
			a( a_7, 0xEEEEEE );
			
			// growth is measured in the units returned by y_5 since ay. It is scaled so that 1500
			// maps to 256 before being passed to e.
			final int growth = y_5() - ay;
			final int ratio = 256 * growth / 1500;
			int og_icon_gok = e( ratio , 6);
			if( og_icon_gok > 1 )
			{
				// The value is rounded down to an even number so the highlight grows equally on
				// both sides of the bar.
				int even_og_icon_gok = og_icon_gok & 0xFFFE;
				b( a_7, x - ( even_og_icon_gok >> 1 ), y - ( even_og_icon_gok >>  1 ), 90 + even_og_icon_gok, 4 + even_og_icon_gok, 8, 8 );
			}
		}
		
		a( a_7, 0xD, x, y, 1 );

		b( a_7, x, y, length, bar_h );
		a( a_7, 0xD, x, y, 0 );
		// This resets the clip to the full 128x160 screen after the bar was clipped to its length.
		b( a_7, 0, 0, 128, 160 );
}
	
	public static final void bN()
	{
		final int min = ao / 60000;
		// The remainder is rounded up so the clock never reads 0 while time is left: 59001 ms
		// gives 0 min 59+1 = 60 s, which is then shown as 01:00.
		final int sec = ( ao == 0 ) ? 0 : ( ao % 60000 ) / 1000 + 1;

		a_27.setLength( 0 );
		// Minutes are padded to two digits; values of 10 or more print as they are.
		if( min < 10 )
		{
			a_27.append( 0 );
		}

		// A rounded-up value of 60 seconds carries into the minutes, so 119500 ms shows 02:00
		// rather than 01:60.
		final boolean tmp = sec == 60;

		a_27.append( tmp ? min + 1 : min );

		a_27.append( ":" );

		final int newSec = tmp ? 0 : sec;

		if( newSec < 10 )
		{
			a_27.append( 0 );
		}
		a_27.append( newSec );

		final String tmpStr = a_27.toString();
		a_27.setLength( 0 );
		a_27.append( tmpStr );

		a( a_7, 14, 39, 0x12, 0 );
		a( 10696104953053195L );
		a( 1, a_27.toString(), 3);
		e();
	}

	public static final void bO()
	{
		a( 9851628483641355L );
		a( 6, f_6( w  - I_3), 3);
		e();
	}
	
	public static final void i( boolean isScore )
	{
		final String tmpStr = f_6( isScore  ? (int) a_28[ p ][r] : C_3 );

		a_27.setLength( 0 );
		a_27.append(  tmpStr );

		
		final int constant = 1;
		final int value = isScore ? 6 : constant;
		
		final String string = a_27.toString();
		final int width = a_22(value, string);
		a( isScore ? 9851628483641355L : 10696104953053195L, 0, 0);

		final int icon = isScore ? 10 : 15;
		a( a_7, icon,  ( c >> 1 ) - ( width >> 1 ) - ( ( 3 * h( icon ) ) >> 2 ), ( d >> 1 ), 0);

		a( value, string ,3 );
		e();
	}
	
	
	public static final void h_8( int semantic, int spacing )
	{
		final int add = ( ( semantic == 47 ) ? 32 : 20 ) ;
		// F_3 indexes the member of the flock with the largest speed magnitude. Its y position
		// decides when the whole flock has left the screen.
		final int hashed = g_6[ F_3 ];
		// restart the flock once it has left the screen
		if( y_3( hashed  ) > 160 || y_3( hashed ) < -32)
		{
			f_4[ 0 ] = c_6( 99999 );
			d_8 = c_6( 100 ) > 50;
			// The flock re-enters from the edge matching where it left: above the screen (y -32)
			// with positive speed, or below it (y 160) with negative speed.
			final boolean desc = g_6[ F_3 ] < 0;
			
			F_3 = 0;
			for( int i = 0; i < D_3; i++ )
			{
				g_6[ i ] = x_3( desc ?  -32 : 160 );
				final int value = semantic == 47 ? 6000 : 4000;
				h_5[ i ] = desc ? value + c_6( 5000 ) : -(value + c_6( 5000 ));
				// Keeps F_3 pointing at the fastest member. While F_3 is 0, it simply moves to the
				// current index.
				F_3 = b_8( h_5[ i ] ) >= b_8( h_5[ F_3 ] ) && F_3 != 0 ? F_3 : i;
				f_4[ 2 ] = x_3( 160 - spacing );
				f_4[ 3 ] = c_6( 100 ) > 50 ?  300 + c_6( 300 ) : ( semantic == 47 ) ? -( 300 + c_6( 300 ) ) : -c_6( 100 ) ;
			}
		}
			
		z_4( f_4[ 0 ] );
		// Positions only advance while al == 1; otherwise the frame is redrawn in place.
		if( al == 1 ) f_4[ 2 ] += f_4[ 3 ];
		for( int i = 0; i < D_3; i++ )
		{
			if( al == 1 )
			{
				g_6[ i ] += h_5[ i ];
				final int delta = d_8  ? -c_6( 48 ) : c_6( 48 );
				f_4[ 2 ] += delta;
			}
			
			final int iframe = semantic == 47
					? a_16( 1 + e( ( ( al == 1 ? u : 0 ) + D_2( 9999 ) << 7 ) / ( 2 + D_2( 2 ) ), 2 ), 0, 2 )
					: ( h_5[ i ] < 0 ? 0 : 3 ) + a_16( 1 + e( ( ( al == 1 ? u : 0 ) + D_2( 9999 ) << 7 ) / ( 2 + D_2( 2 ) ), 2 ), 0, 2 );
			final int y = y_3( g_6[ i ] ) - 12 + D_2( 25 ) ;
			final int x = y_3( f_4[ 2 ] ) - ( add >> 1 ) + D_2( add ) + e( y * 768 / 128 + D_2( 64 ) , ( D_2( 6 ) ) );

			a( a_7, semantic, y + e( y * 1024 / 128 + D_2( 256 ) , ( D_2( 3 ) ) ), x, iframe );
		}
	}
	

	
	/**
	 * The coordinate holds four 16-bit fields, highest first. Drift is added to the top two fields
	 * only. Values above 0xFFFF are passed on without masking.
	 */
	public static final long a_42( long coord, int weaponXDrift, int weaponYDrift )
	{
		return a_4
		(
				( (int) ( coord >> 48 ) & 0xFFFF ) + weaponXDrift,
				( (int) ( coord >> 32 ) & 0xFFFF ) + weaponYDrift,
				( (int) ( coord >> 16 ) & 0xFFFF ),
				( (int) coord & 0xFFFF )
		);
	}
	
	public static final void h( int x_margin, int bar_h, int max_score_length, int max_level_length )
	{
		z_4( 0x457 );
		for( int i = 0; i < E_4; i++ )
		{
			final int barY = x_margin + ( max_level_length << 1 ) * i;
			
			for( int j = 0; j < D_3; j++ )
			{
				// g_6[i] acts as a per-row frame divisor here, so it must be nonzero: the row
				// advances every g_6[i] frames.
				if( u % g_6[ i ] == 0 && al == 1 )
				{
					a_30[ j ][ i ]++;
					// wrap behind the next sprite of the row
					if( a_30[ j ][ i ] > 128 )
					{
						final int targetX = ( j == D_3 - 1 ? 0 : j + 1 ); 
						a_30[ j ][ i ] = a_30[  targetX ][ i ] - max_score_length;
					}
				}
				// Odd rows are shifted by half a spacing.
				a( a_7, bar_h, a_30[ j ][ i ] + ( max_score_length >> 1 ) * (i % 2), barY, 0);
			}
		}			
	}

	
	public static final void a(int jColor, int[] star_y, int[] star_phase, int star_count, int star_y_delta)
	{
		if( jColor > 0 ) a( a_7, 0x89C1EF );

		for( int i = 0; i < star_count; i++ )
		{
			z_4( star_phase[ i ] );
			if( al == 1 ) star_y[ i ] += star_y_delta;

			// restart above the screen
			if( star_y[ i ] > 184 )
			{
				star_y[ i ] = -24;
				star_phase[ i ] = c_6( 9999 );
			}

			for( int pfx = 0; pfx < 5; pfx++ )
			{
				// For jColor <= 0 sprites are drawn instead of squares, so no size is needed.
				final int pfx_height = jColor <= 0 ? 0 : 2 + x_5() % 3; 
				final int sparcy_initial_y = star_y[ i ] + x_5() % 24;
				final int sparcy_initial_x = jColor == 0 ? 0
						: jColor < 0 ? e( ( aq + D_2( 100 ) << 7 ) / ( 20 + D_2( 20 ) ), 12 + D_2( 6 ) )
						: e( ( aq << 7 ) / ( 10 + x_5() % 10 ), 1 + x_5() % 3 );
				final int right_sparcy_initial_x = 32 * pfx + x_5() % 24 + sparcy_initial_x;

				if( jColor <= 0 )
				{										
					if( jColor == 0 )
					{
						a( a_7, 45, right_sparcy_initial_x, sparcy_initial_y, 0);		
					}
					else
					{
						a( a_7, 42, right_sparcy_initial_x, sparcy_initial_y, D_2( 4 )); 
					}
				}
				else
				{
					b( a_7, right_sparcy_initial_x - ( pfx_height >> 1 ), sparcy_initial_y - ( pfx_height >> 1 ), pfx_height, pfx_height, pfx_height, pfx_height );
				}
			}

		}
	}

	public static final void e( String text )
	{
		a( 0, text, 3 );
	}
	
	public static final void a( boolean last_screen, int event_status, boolean pressed )
	{		
		a( event_status, last_screen, false, pressed );
	}
	
	// draws the button image for the given key in the screen centre
	public static final void a(int entry_mode, boolean last_screen, boolean is_marker, boolean pressed )
	{		
		int pic;
		// Only the key codes 1, 2, 4 and 8 have images. Any other value draws nothing.
		switch( entry_mode )
		{
			
		case 0x1:
			pic = is_marker ? 2 : 4;
			break;
			
		case 0x2:
			pic = pressed ? 9 : is_marker ? 1 : 7;
			break;
		case 0x4:
			pic = is_marker ? 3 : 5;
			break;
		case 0x8:
			pic = pressed ? 8 : is_marker ? 0 : 6;
			break;
		default:
			return;
		}

		a(a_7, pic, c >> 1, d >> 1, last_screen ? 1 : 0);
	}

	public static void b( Graphics g, int x, int y, int dx, int dy, int style )
	{
		c( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void c( Graphics g, int x, int y, int dx, int dy, int style )
	{
		c( 0xEEEEEE, g, x, y, dx, dy, style );
	}

	public static void d( Graphics g, int x, int y, int dx, int dy, int style )
	{
		b( 0xFFEE99, g, x, y, dx, dy, style );
	}

	public static void e( Graphics g, int x, int y, int dx, int dy, int style )
	{
		b( 0xEEEEEE, g, x, y, dx, dy, style );
	}

}
