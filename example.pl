% The README's example: a window with a few shapes and widgets, drawn by BPP.
% Clicking the button prints its action event; BPP then reads goals from standard input.
bpp(Call) :- javaMethod('beldanex.cg.BPP', Call).

comp(Id, Type, X, Y, W, H) :-
	bpp(createComponent(Id, Type)),
	bpp(setAttribute(Id, 38, 1)),
	bpp(setBound(Id, X, Y, W, H)).

main :-
	bpp(createWindow(1)),
	bpp(setAttribute(1, 34, 'Example')),
	bpp(setBound(1, 50, 50, 320, 220)),
	comp(10, 16, 20, 20, 100, 60),
	comp(11, 11, 140, 20, 80, 60),
	bpp(setAttribute(11, 17, 1)),
	javaMethod('beldanex.cg.BPP', getRGB(200, 0, 0), Red),
	bpp(setAttribute(11, 7, Red)),
	comp(12, 8, 0, 0, 0, 0),
	bpp(setAttribute(12, 40, 20)), bpp(setAttribute(12, 45, 100)),
	bpp(setAttribute(12, 41, 280)), bpp(setAttribute(12, 46, 100)),
	comp(13, 7, 20, 120, 120, 25),
	bpp(setAttribute(13, 32, 'Hello')),
	comp(14, 1, 160, 120, 80, 30),
	bpp(setAttribute(14, 32, 'Press')),
	bpp(registerEventListener(14, 10)),
	bpp(drawWindow(1)).
